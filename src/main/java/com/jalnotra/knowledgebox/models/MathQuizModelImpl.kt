/*
 * Exposes three calls of the injected math quiz API as cold flows: the location check, a points
 * update for a player, and the quiz-count call for a player. Each method returns a flow that, once
 * collected, runs its API call on the IO dispatcher, turns any exception into an AppException and
 * emits the single response. Nothing runs until a collector starts, and each collection sends a
 * new request.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.QuizMathApi
import app.response.CheckLocationResponse
import app.response.FacebookLoginResponse
import app.response.GamePointsUpdateResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class MathQuizModelImpl : MathQuizModel {

    /**
     * Koin resolves this lazily on first use, so a missing QuizMathApi definition fails at the
     * first request, not when the model is built.
     */
    private val api: QuizMathApi by inject(QuizMathApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                try {
                    api.checkLocation()
                } catch (ex: Exception) {
                    // A NetworkException becomes the connection message, and every other exception
                    // becomes the generic failure message; only a message string is passed on, not
                    // the caught exception.
                    if (ex is NetworkException) {
                        throw AppException("No Internet Connection")
                    } else {
                        throw AppException("Api Failed")
                    }

                }
            }
            // Emitting after withContext returns keeps the emit on the collector's context, as
            // flow builders require.
            emit(response)
        }
    }

    override suspend fun gamePointsUpdate(
        player_id: Int,
        points: Int,
        status: String?
    ): Flow<GamePointsUpdateResponse> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                try {
                    // status may be null and is passed to increasePoint unchanged.
                    api.increasePoint(player_id, points, status)
                } catch (ex: Exception) {
                    if (ex is NetworkException) {
                        throw AppException("No Internet Connection")
                    } else {
                        throw AppException("Api Failed")
                    }

                }
            }
            emit(response)
        }
    }
    override suspend fun updateGameCount(
        player_id: Int
    ): Flow<FacebookLoginResponse> {
        return flow {
            val response = withContext(Dispatchers.IO) {
                try {
                    // The result is typed as FacebookLoginResponse, so callers read this call's
                    // response through that type.
                    api.decrementMathQuizCount(player_id)
                } catch (ex: Exception) {
                    if (ex is NetworkException) {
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
