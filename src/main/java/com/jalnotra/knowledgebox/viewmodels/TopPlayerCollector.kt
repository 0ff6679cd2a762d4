/*
 * Feeds TopPlayerViewModel's state: a TopPlayer flow collected with this collector becomes one
 * Success result per emitted player.
 */
package com.jalnotra.knowledgebox.viewmodels

import app.game.result.TopPlayerResult
import app.response.TopPlayer
import kotlinx.coroutines.flow.FlowCollector

/**
 * Posts each emitted TopPlayer as Success, because collection runs off the main thread.
 */
class TopPlayerCollector(private val viewModel: TopPlayerViewModel) : FlowCollector<TopPlayer> {
    override suspend fun emit(value: TopPlayer) {
        viewModel.state.postValue(TopPlayerResult.Success(value))
    }
}
