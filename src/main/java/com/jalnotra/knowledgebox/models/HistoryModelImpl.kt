/*
 * Fetches one page of a player's history on the IO dispatcher inside a cold flow that emits it
 * once, turning any failure into an AppException.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.HistoryApi
import app.response.HistoryResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class HistoryModelImpl :HistoryModel{
    private val api:HistoryApi by inject(HistoryApi::class.java)
    override suspend fun fetchHistory(player_id: Int, start: Int): Flow<HistoryResponse> {
        // Assigned inside withContext and emitted only after it returns, because flow context
        // preservation forbids emitting from a different dispatcher.
        var response = HistoryResponse()
        return flow {
            withContext(Dispatchers.IO){

                try{
                    response = api.fetchHistory(player_id,start)
                }catch (e: Exception){
                    // Only NetworkException maps to the connectivity message; any other exception
                    // becomes "Api Failed".
                    if(e is NetworkException){
                        throw  AppException("No Internet Connection")
                    }else{
                        throw  AppException("Api Failed")
                    }
                }

            }
            emit(response)
        }
    }
}
