/*
 * Wraps GiftApi.freePresent in a cold Flow that emits one FreePresentItemResponse for the player
 * or fails with an AppException. Calling freePresent only builds the flow; the request is made
 * each time it is collected.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.GiftApi
import app.response.FreePresentItemResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class FreePresentModelImpl : FreePresentModel {
    /**
     * Koin resolves this lazily on first access, so a Koin context holding a GiftApi must exist
     * before the flow is collected.
     */
    private val api: GiftApi by inject(GiftApi::class.java)
    override suspend fun freePresent(playerId: Int): Flow<FreePresentItemResponse> {
        var response = FreePresentItemResponse()
        return flow {
            // The call runs on the IO dispatcher only when the flow is collected.
            withContext(Dispatchers.IO){
                try{
                    response = api.freePresent(playerId)
                }catch (e: Exception){
                    // Any failure becomes an AppException: NetworkException maps to "No Internet
                    // Connection", everything else to "Api Failed", and the original exception is
                    // not passed on.
                    if(e is NetworkException){
                        throw AppException("No Internet Connection")
                    }else{
                        throw  AppException("Api Failed")
                    }
                }

            }
            // emit runs after withContext has returned, back in the collector's context; Flow
            // forbids emitting from another dispatcher.
            emit(response)
        }
    }

}
