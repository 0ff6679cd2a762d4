/*
 * Turns each response the cancel-reward flow emits into a CancelRewardSuccess state on the view
 * model's shared uiState.
 */
package com.jalnotra.knowledgebox.viewmodels

import app.game.result.TransactionHistoryResult
import app.response.CancelRewardResponse
import kotlinx.coroutines.flow.FlowCollector

class CancelRewardCollector(private val viewModel : TransactionHistoryViewModel) : FlowCollector<CancelRewardResponse> {
    override suspend fun emit(value: CancelRewardResponse) {
        // postValue is used because emit runs on the IO dispatcher, not the main thread.
        viewModel.uiState.postValue(TransactionHistoryResult.CancelRewardSuccess(value))
    }
}
