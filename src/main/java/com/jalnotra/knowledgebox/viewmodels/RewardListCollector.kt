/*
 * Posts each reward-list response from the model's flow to the view model's state as
 * ItemListSuccess, from whichever thread runs the collection.
 */
package com.jalnotra.knowledgebox.viewmodels

import app.memory.ExchangeCenterViewModel
import app.game.result.RewardResult
import app.response.RedeemItemResponse
import kotlinx.coroutines.flow.FlowCollector

class RewardListCollector(private val viewModel: ExchangeCenterViewModel) : FlowCollector<RedeemItemResponse>{
    override suspend fun emit(value: RedeemItemResponse) {
        viewModel.state.postValue(RewardResult.ItemListSuccess(value))
    }
}
