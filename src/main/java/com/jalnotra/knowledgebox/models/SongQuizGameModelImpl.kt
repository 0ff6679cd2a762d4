/*
 * Wraps three remote calls of an injected SongQuizApi, each as a cold Flow that runs the call on
 * the IO dispatcher when collected and emits one response. Any exception is rethrown as
 * AppException, with a NetworkException mapped to a no-connection message and everything else to a
 * generic failure. The only shared state is the lazily injected api.
 */
package com.jalnotra.knowledgebox.models

import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import app.network.api.SongQuizApi
import app.response.FacebookLoginResponse
import app.response.GamePointsUpdateResponse
import app.response.QuizGameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class SongQuizGameModelImpl  :SongQuizGameModel {
    /**
     * Koin resolves this on first use, so a SongQuizApi binding must be registered before any flow
     * is collected.
     */
    private val api: SongQuizApi by inject(SongQuizApi::class.java)
    override suspend fun gamePointsUpdate(player_id: Int, points: Int,status:String?): Flow<GamePointsUpdateResponse> = flow  {
        // The placeholder is replaced on success, and a failed call throws, so the placeholder
        // itself is never emitted.
        var response = GamePointsUpdateResponse()
        // Only the call moves to IO, because a flow must emit from its collector's context, not
        // from inside withContext.
        withContext(Dispatchers.IO) {
            try {
                response = api.increasePoint(player_id,points,status)
            } catch (ex: Exception) {
                if (ex is NetworkException) {
                    throw AppException("No Internet Connection")
                } else {
                    throw AppException("Api Failed")
                }
            }
        }
        // Each collection emits exactly one value, so collecting twice repeats the request.
        emit(response)
    }

    override suspend fun songQuizGame(): Flow<QuizGameResponse> = flow  {
        var response = QuizGameResponse()
        withContext(Dispatchers.IO) {
            try {
                response = api.songQuizGame()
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

    override suspend fun updateGameCount(player_id: Int): Flow<FacebookLoginResponse> =flow  {
        var response = FacebookLoginResponse()
        withContext(Dispatchers.IO) {
            try {
                response = api.updateMemoryGameCount(player_id)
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
