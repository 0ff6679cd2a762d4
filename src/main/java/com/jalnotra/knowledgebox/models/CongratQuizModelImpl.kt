/*
 * Sends one points update through the injected GamePointApi inside a cold flow, so the request is
 * made only when the flow is collected and is repeated on each collection.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.GamePointApi
import app.response.GamePointsUpdateResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent.inject

class CongratQuizModelImpl : CongratQuizModel {
    /**
     * Resolved lazily from Koin, on first use inside the collected flow.
     */
    private val api: GamePointApi by inject(GamePointApi::class.java)


    override suspend fun gamePointsUpdate(player_id: Int, points: Int, status: String): Flow<GamePointsUpdateResponse> {
        // Starts with an empty response; replaced by the API result
        var response = GamePointsUpdateResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.increasePoint(player_id, points, status)
                } catch (e: Exception) {
                    if (e is NetworkException) throw AppException("No Internet Connection") else throw AppException(
                        "Api Failed"
                    )
                }
            }
            // Emitting after withContext returns keeps emission in the collector's context, as
            // flow requires; emitting inside the IO block would fail.
            emit(response)
        }
    }

}
