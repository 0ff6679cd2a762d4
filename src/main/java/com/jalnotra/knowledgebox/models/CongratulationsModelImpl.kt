/*
 * Performs a points update through the injected PointIncreaseApi as a cold flow: each collection
 * sends the request on the IO dispatcher, then emits one response or throws an AppException.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.PointIncreaseApi
import app.response.GamePointsUpdateResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.inject

class CongratulationsModelImpl : CongratulationsModel {
    /**
     * Injected lazily via Koin, so the binding is first looked up when the flow is collected.
     */
    private val api: PointIncreaseApi by inject(PointIncreaseApi::class.java)

    override suspend fun gamePointsUpdate(
        player_id: Int,
        points: Int,
        status: String,
    ): Flow<GamePointsUpdateResponse> {
        // Starts with an empty response; replaced by the API result
        var response = GamePointsUpdateResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.increasePoint(player_id, points, status)
                } catch (e: Exception) {
                    // The caught exception is not kept; a NetworkException maps to a no-connection
                    // message and anything else to a generic one.
                    if (e is NetworkException) throw AppException("No Internet Connection") else throw AppException(
                        "Api Failed"
                    )
                }
            }
            emit(response)
        }
    }


}
