package com.jalnotra.knowledgebox.viewmodels

import app.data.PaperStorage
import app.game.result.LocationAndDataResult
import app.response.FetchPlayerInfoResponse
import app.response.JigsawGameResponse
import app.response.LuckySpinResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect

suspend fun GameZoneViewModel.fetchAll() {
    // These defaults are kept if a flow completes without emitting.
    var uiInfo: FetchPlayerInfoResponse = FetchPlayerInfoResponse()
    var uiSpin: LuckySpinResponse = LuckySpinResponse()
    var uiJigsaw: JigsawGameResponse = JigsawGameResponse()

    try {
        coroutineScope {
            state.l(LocationAndDataResult.Idle)
            val deferredTask1 = async { server.fetchPlayerInfo(PaperStorage.userProfile.player_id) }
            val deferredTask2 = async { server.fetchLuckySpin() }
            val deferredTask3 = async { server.jigsawGame() }
            // All three flows are obtained before any of them is collected.
            val playerInfoFlow = deferredTask1.await()
            val luckySpinFlow = deferredTask2.await()
            val jigsawFlow = deferredTask3.await()
            playerInfoFlow.collect {
                uiInfo = it
            }
            luckySpinFlow.collect {
                uiSpin = it
            }
            jigsawFlow.collect {
                uiJigsaw = it
                // Success is published only on each jigsaw emission, paired with the last
                // player-info and spin values. If the jigsaw flow emits nothing, no success state
                // is sent.
                state.l(LocationAndDataResult.FetchDataSuccess(uiInfo, uiSpin, uiJigsaw))
            }
        }
    } catch (ex: Exception) {
        // Any exception from the three requests or their flows ends in this one generic failure.
        state.l(LocationAndDataResult.FetchDataFailure("Something went wrong"))
    }
}
