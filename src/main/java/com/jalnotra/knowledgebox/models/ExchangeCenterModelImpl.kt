/*
 * Wraps two reward API calls, fetching redeemable items and requesting a redemption for a player,
 * as cold flows that each emit one response. Each call runs only when its flow is collected, on
 * the IO dispatcher, and any failure reaches the collector as an AppException instead of a value.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.RewardApi
import app.response.RedeemItemResponse
import app.response.RequestRedeemItemResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class ExchangeCenterModelImpl : ExchangeCenterModel {
    /**
     * Koin resolves this lazily on first use, so the RewardApi binding must be registered before
     * either flow is collected.
     */
    private val api: RewardApi by inject(RewardApi::class.java)
    override suspend fun fetchRedeemItem(): Flow<RedeemItemResponse>{
        var response = RedeemItemResponse()
        return flow {
            // Emit stays outside withContext because a flow must emit in the collector's context,
            // so only the API call moves to the IO dispatcher.
            withContext(Dispatchers.IO){
                try{
                    response = api.fetchRedeemItem()
                }catch (e: Exception){
                    // A NetworkException gets the connection message and every other exception
                    // gets the generic one, and the original exception is not attached.
                    if(e is NetworkException){
                        throw AppException("No Internet Connection")
                    }else{
                        throw AppException("Api Failed")
                    }
                }

            }
            emit(response)
        }
    }

    override suspend fun requestRedeemReward(playerId: Int, rewardId: String): Flow<RequestRedeemItemResponse> {
        var response = RequestRedeemItemResponse()
        return flow {
            withContext(Dispatchers.IO){
                try{
                    response = api.requestReward(playerId, rewardId)
                }catch (e: Exception){
                    if(e is NetworkException){
                        throw AppException("No Internet Connection")
                    }else{
                        throw AppException("Api Failed")
                    }
                }

            }
            emit(response)
        }    }

}
