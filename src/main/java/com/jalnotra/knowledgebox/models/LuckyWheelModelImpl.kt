/*
 * Asks the injected LuckyApi to update a player's points or spin diamonds and returns each answer
 * as a cold Flow. Each method makes its API call on the IO dispatcher and turns any exception into
 * an AppException with one of two messages. On success the flow emits one response. Nothing runs
 * until the Flow is collected.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.LuckyApi
import app.response.GamePointsUpdateResponse
import app.response.LuckySpinAndPointsUpdateResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import org.koin.java.KoinJavaComponent.inject

class LuckyWheelModelImpl : LuckyWheelModel {
    /**
     * Resolved lazily from Koin, so the lookup happens on first use, during the first collection.
     */
    private val api: LuckyApi by inject(LuckyApi::class.java)

    override suspend fun gamePointsUpdate(
        playerId: Int,
        points: Int,
        token: String
    ): Flow<GamePointsUpdateResponse> = flow {

        // This placeholder is never emitted on failure, because every caught exception is
        // rethrown.
        var response = GamePointsUpdateResponse()
        // Only the call moves to IO. The emit below must run in the collector's context, or flow
        // would reject it.
        withContext(Dispatchers.IO) {
            try {
                response = api.increaseSpinPoint(playerId, points, token)
            } catch (e: Exception) {
                // NetworkException becomes "No Internet Connection"; any other exception becomes
                // "Api Failed". The original exception is not passed on.
                if (e is NetworkException) {
                    throw AppException("No Internet Connection")
                } else {
                    throw AppException("Api Failed")
                }
            }
        }
        emit(response)
    }

    override suspend fun luckyWheelPointsUpdate(
        playerId: Int,
        points: Int,
        token: String
    ): Flow<LuckySpinAndPointsUpdateResponse> = flow {


        var response = LuckySpinAndPointsUpdateResponse()
        withContext(Dispatchers.IO) {
            try {
                response =
                    api.increaseLuckyPoint(playerId, points, token)
            } catch (e: Exception) {
                if (e is NetworkException) {
                    throw AppException("No Internet Connection")
                } else {
                    throw AppException("Api Failed")
                }
            }
        }

        emit(response)
    }

    /**
     * Unlike the other two methods, this call sends no token.
     */
    override suspend fun updateSpinDiamond(
        playerId: Int,
        diamond: Int
    ): Flow<LuckySpinAndPointsUpdateResponse> = flow {


        var response = LuckySpinAndPointsUpdateResponse()
        withContext(Dispatchers.IO) {
            try {
                response =
                    api.updateSpinDiamond(playerId, diamond)
            } catch (e: Exception) {
                if (e is NetworkException) {
                    throw AppException("No Internet Connection")
                } else {
                    throw AppException("Api Failed")
                }
            }
        }

        emit(response)
    }
}
