/*
 * Wraps two reward-transaction API calls, the history fetch and the reward cancel, each as a cold
 * Flow that makes the call on the IO dispatcher and emits its single result. Every exception from
 * a call is rethrown as an AppException, with NetworkException mapped to a no-connection message,
 * so collectors see one error type. Nothing runs until the Flow is collected.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.RewardTransactionApi
import app.response.CancelRewardResponse
import app.response.TransactionHistory
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class TransactionHistoryModelImpl : TransactionHistoryModel {
    /**
     * Koin resolves this lazily on first access, which happens while a returned flow is being
     * collected.
     */
    private val api:RewardTransactionApi by inject(RewardTransactionApi::class.java)
    override suspend fun fetchTransactionHistory(
        playerId: Int,
        start: Int
    ): Flow<TransactionHistory> {
        // This default is never emitted, because a failed call throws before the emit.
        var response = TransactionHistory()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.fetchTransactionHistory(playerId,start)
                } catch (e:Exception) {
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")

                }
            }
            // The emit sits outside withContext because flow builders must emit in the collector's
            // context, and emitting from the IO dispatcher throws an IllegalStateException.
            emit(response)
        }
    }

    override suspend fun cancelReward(transactionId: Int): Flow<CancelRewardResponse> {
        var response = CancelRewardResponse()
        return flow {
            withContext(Dispatchers.IO){
                try {
                    response = api.cancelReward(transactionId)
                } catch (e:Exception) {
                    if (e is NetworkException) {
                        throw AppException("No Internet Connection")
                    }else{
                        throw AppException("Api Failed")
                    }

                }
            }
            // This emit is likewise kept outside the IO block.
            emit(response)
        }
    }


}
