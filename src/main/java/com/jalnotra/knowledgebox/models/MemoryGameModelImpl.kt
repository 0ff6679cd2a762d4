/*
 * Exposes four memory-game API calls as cold Flows that each emit one response. Nothing runs until
 * a collector subscribes. On collection, each flow runs its api call on the IO dispatcher and
 * turns any exception into an AppException carrying one of two fixed messages. It then emits the
 * result. The injected api is the only state the methods share.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.MemoryGameApi
import app.response.CheckLocationResponse
import app.response.FacebookLoginResponse
import app.response.GamePointsUpdateResponse
import app.response.PictureGameResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class MemoryGameModelImpl : MemoryGameModel{

    /**
     * Koin resolves this lazily on first access, so a MemoryGameApi definition must be registered
     * before any flow is collected.
     */
    private val api:MemoryGameApi by inject(MemoryGameApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> {
        // The flow lambda captures this default, and each collection overwrites it with the api
        // result. If the call throws, emit is never reached, so the default is never emitted.
        var response = CheckLocationResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.checkLocation()
                }catch (ex:Exception){
                    // NetworkException maps to "No Internet Connection" and every other exception
                    // maps to "Api Failed". Only a message string is passed to AppException.
                    throw when(ex) {
                        is NetworkException -> {
                            AppException("No Internet Connection")
                        }
                        else -> {
                            AppException("Api Failed")
                        }
                    }
                }
            }
            // Emitting after withContext returns keeps emission in the collector's context, as
            // flow requires.
            emit(response)
        }
    }

    override suspend fun gamePointsUpdate(
        player_id: Int,
        points: Int,
        status: String?
    ): Flow<GamePointsUpdateResponse> {
        var response = GamePointsUpdateResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    // The nullable status is passed through unchanged.
                    response = api.increasePoint(player_id, points, status)
                }catch (ex:Exception){
                    throw when(ex) {
                        is NetworkException -> {
                            AppException("No Internet Connection")
                        }
                        else -> {
                            AppException("Api Failed")
                        }
                    }
                }
            }
            emit(response)
        }
    }

    override suspend fun memoryGame(): Flow<PictureGameResponse> {
        var response = PictureGameResponse()
        return flow {
            withContext(Dispatchers.IO){
                try {
                    response = api.memoryGame()
                }catch (ex:Exception){
                    throw when(ex) {
                        is NetworkException -> {
                            AppException("No Internet Connection")
                        }
                        else -> {
                            AppException("Api Failed")
                        }
                    }
                }
            }
            emit(response)
        }
    }

    /**
     * The declared result type is FacebookLoginResponse, matching what api.updateMemoryGameCount
     * is assigned into.
     */
    override suspend fun updateMemoryGameCount(player_id: Int): Flow<FacebookLoginResponse> {
        var response = FacebookLoginResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response = api.updateMemoryGameCount(player_id)
                }catch (ex:Exception){
                    throw when(ex) {
                        is NetworkException -> {
                            AppException("No Internet Connection")
                        }
                        else -> {
                            AppException("Api Failed")
                        }
                    }
                }
            }
            emit(response)
        }
    }

}
