/*
 * Wraps three QuizApi calls in cold Flows. Each method builds a flow that does nothing until
 * collected. On collection it runs the call on the IO dispatcher, turns any failure into an
 * AppException with one of two messages, and emits the single result.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.QuizApi
import app.response.FacebookLoginResponse
import app.response.GamePointsUpdateResponse
import app.response.QuizGameResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class QuizGameModelImpl : QuizGameModel {
    /**
     * Koin resolves this lazily on first access, so QuizApi must be registered before any returned
     * flow is collected.
     */
    private val api : QuizApi by inject(QuizApi::class.java)
    override suspend fun gamePointsUpdate(
        player_id: Int,
        points: Int,
        status: String?
    ): Flow<GamePointsUpdateResponse> {
        // Captured outside the flow, so every collection of the same Flow writes this one
        // variable; on failure the throw ends the flow before emit.
        var response = GamePointsUpdateResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.increasePoint(player_id, points, status)
                } catch (e: Exception) {
                    // NetworkException maps to the connectivity message; any other Exception
                    // becomes "Api Failed", without the original cause attached.
                    if (e is NetworkException) {
                        throw AppException("No Internet Connection")
                    } else {
                        throw AppException("Api Failed")
                    }
                }
            }
            // Emit happens after withContext returns, in the collector's context, as flow
            // requires.
            emit(response)
        }
    }

    /**
     * Same pattern as gamePointsUpdate, without arguments.
     */
    override suspend fun quizGame(): Flow<QuizGameResponse> {
        var response = QuizGameResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.quizGame()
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

    /**
     * Same pattern, emitting a FacebookLoginResponse.
     */
    override suspend fun updateMemoryGameCount(
        player_id: Int
    ): Flow<FacebookLoginResponse> {
        var response = FacebookLoginResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.updateMemoryGameCount(player_id)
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

}
