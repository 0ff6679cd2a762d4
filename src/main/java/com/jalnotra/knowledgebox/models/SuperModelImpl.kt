/*
 * Wraps the location and player network calls in cold Flows that each emit one value to callers of
 * SuperModel. Each method builds a flow that, when collected, runs its API call on the IO
 * dispatcher, turns any failure into an AppException, and emits the single result in the
 * collector's context. Nothing runs until a flow is collected, and each collection repeats the
 * call. All methods share the two APIs that Koin supplies.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.LocationApi
import app.network.api.PlayerApi
import app.response.CheckLocationResponse
import app.response.FetchPlayerInfoResponse
import app.response.GameAnnouncementResponse
import app.response.TopPlayer
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class SuperModelImpl :SuperModel{
    /**
     * Koin resolves this lazily on first access, so a missing definition fails at the first call
     * rather than when the object is built.
     */
    private val api : LocationApi by inject(LocationApi::class.java)
    private val superApi : PlayerApi by inject(PlayerApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> {
        var response : CheckLocationResponse = CheckLocationResponse()
        return flow{
            withContext(Dispatchers.IO){
                try {
                    // A NetworkException becomes "No Internet Connection" and any other exception
                    // becomes "Api Failed". The original exception is not passed along, so the
                    // collector sees only the AppException.
                    response = api.checkLocation()
                } catch (e:Exception){
                    when(e){
                        is NetworkException -> {
                            throw AppException("No Internet Connection")
                        }
                        else ->{
                            throw AppException("Api Failed")
                        }
                    }
                }
            }
            // emit runs after withContext has returned, so it stays in the collector's context,
            // because Flow forbids emitting from inside a different context.
            emit(response)
        }
    }

    override suspend fun fetchPlayerInfo(playerId: Int): Flow<FetchPlayerInfoResponse> {
        var response : FetchPlayerInfoResponse = FetchPlayerInfoResponse()
        return flow {
            withContext(Dispatchers.IO){
                try {
                    response = superApi.fetchPlayerInfo(playerId)
                } catch (e:Exception ){
                    when(e){
                        is NetworkException -> {
                            throw AppException("No Internet Connection")
                        }
                        else -> throw AppException("Api Failed")
                    }
                }
            }
            emit(response)
        }
    }

    override suspend fun gameAnnouncementPost(): Flow<GameAnnouncementResponse> {
        var response : GameAnnouncementResponse = GameAnnouncementResponse()
        return flow {
            withContext(Dispatchers.IO){
                try {
                    response = superApi.fetchPost()
                } catch (e: Exception) {
                    when (e) {
                        is NetworkException -> {
                            throw AppException("No Internet Connection")
                        }
                        else -> throw AppException("Api Failed")
                    }

                }
            }
            emit(response)
        }
    }

    override suspend fun topThreePlayer(playerId: Int): Flow<TopPlayer> {
        return flow {
            // This is declared inside the builder, so each collection starts from its own fresh
            // TopPlayer.
            var response  = TopPlayer()
            withContext(Dispatchers.IO){
                try {
                    response = superApi.fetchTopThree(playerId)
                } catch (e:Exception){
                    when(e){
                        is NetworkException -> throw AppException("No Internet Connection")
                        else -> throw AppException("Api Failed")
                    }
                }
            }
            emit(response)
        }
    }
}
