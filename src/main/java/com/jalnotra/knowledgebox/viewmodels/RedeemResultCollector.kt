/*
 * Posts each redeem response from the model's flow to the view model's state as RequestSuccess,
 * from whichever thread runs the collection.
 */
package com.jalnotra.knowledgebox.viewmodels

import app.memory.ExchangeCenterViewModel
import app.game.result.RewardResult
import app.response.RequestRedeemItemResponse
import kotlinx.coroutines.flow.FlowCollector

class RedeemResultCollector(private val viewModel : ExchangeCenterViewModel) : FlowCollector<RequestRedeemItemResponse> {
    override suspend fun emit(value: RequestRedeemItemResponse) {
        viewModel.state.postValue(RewardResult.RequestSuccess(value))
    }
}
