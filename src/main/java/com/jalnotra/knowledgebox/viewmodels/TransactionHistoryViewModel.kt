/*
 * Runs the model's transaction-history and cancel-reward requests on the IO dispatcher inside
 * viewModelScope, so both stop when the view model is cleared. Each request reports through the
 * one shared uiState: a start state when collection begins, then a success for each emitted value,
 * or a failure carrying the error message. Observers tell the two requests apart only by the
 * TransactionHistoryResult subtype.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.TransactionHistoryResult
import com.jalnotra.knowledgebox.models.TransactionHistoryModelImpl
import com.jalnotra.knowledgebox.models.vos.TransactionHistoryVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class TransactionHistoryViewModel : ViewModel() {
    /**
     * Koin resolves this lazily on first access, which happens inside the IO block.
     */
    private val model : TransactionHistoryModelImpl by inject( TransactionHistoryModelImpl::class.java )
    @JvmField
    var uiState = MutableLiveData<TransactionHistoryResult>()
    @JvmField
    var transactions = MutableLiveData<List<TransactionHistoryVO>>()
    @JvmField
    var cachedTransactions : MutableList<TransactionHistoryVO> = arrayListOf()
    @JvmField
    var pageStart = 0

    fun fetchTransactionHistory(start : Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The player id is read from the stored profile on every call, and start is passed
                // through unchanged.
                model.fetchTransactionHistory(playerId = PaperStorage.getUserProfile().player_id, start = start)
                    .onStart { uiState.postValue(TransactionHistoryResult.Idle.INSTANCE) }
                    .catch { uiState.postValue(TransactionHistoryResult.Failure(it.localizedMessage ?: "Error")) }
                    .collect { uiState.postValue(TransactionHistoryResult.Success(it)) }
            }
        }
    }

    fun cancelReward(transactionId : Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Start and failure states differ from the history request (Cleared,
                // CancelRewardFailure), so observers can separate the two.
                model.cancelReward(transactionId)
                    .onStart { uiState.postValue(TransactionHistoryResult.Cleared.INSTANCE) }
                    .catch { uiState.postValue(TransactionHistoryResult.CancelRewardFailure(it.localizedMessage ?: "Error")) }
                    .collect(CancelRewardCollector(this@TransactionHistoryViewModel))
            }
        }
    }
}
