/*
 * Wraps calls to the location and game-zone APIs as cold flows that each emit one response. Each
 * method returns a flow whose API call runs on the IO dispatcher only when the flow is collected.
 * Any failure becomes an AppException with one of two messages; on success the result is emitted
 * back in the collector's context. Both API clients are resolved lazily from Koin on first use.
 */
package com.jalnotra.knowledgebox.models

import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import app.network.api.LocationApi
import app.network.api.LuckySpinApi
import app.response.CheckLocationResponse
import app.response.FetchPlayerInfoResponse
import app.response.JigsawGameResponse
import app.response.LuckySpinResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class GameZoneModelImpl :GameZoneModel {

/**
 * Resolved from Koin's global context on first access, so Koin must be started before any returned
 * flow is collected.
 */
private val api by KoinJavaComponent.inject<LocationApi>(LocationApi::class.java)
private val gameZoneApi by KoinJavaComponent.inject<LuckySpinApi>(LuckySpinApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> {
        var response = CheckLocationResponse()
        return flow {
            // Only the call moves to IO. Emit stays outside because emitting from a different
            // context inside a flow builder throws IllegalStateException.
            withContext(Dispatchers.IO){
                try {
                    response= api.checkLocation()
                } catch (e: Exception) {
                    // A NetworkException becomes "No Internet Connection" and any other exception
                    // becomes "Api Failed"; either way the flow ends without emitting.
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            // Reached only after the call succeeded, so the default instance created above is
            // never emitted.
            emit(response)
        }
    }

    override suspend fun fetchLuckySpin(): Flow<LuckySpinResponse>{
        var response = LuckySpinResponse()

        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response= gameZoneApi.fetchLuckySpin()
                } catch (e: Exception) {
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            emit(response)
        }
    }

    /**
     * Same pattern as above; player_id is passed unchanged to the API call.
     */
    override suspend fun fetchPlayerInfo(player_id: Int): Flow<FetchPlayerInfoResponse> {
        var response = FetchPlayerInfoResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response= gameZoneApi.fetchPlayerInfo(player_id)
                } catch (e: Exception) {
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            emit(response)
        }
    }

    /**
     * Same pattern; collecting this flow twice makes two jigsawGame requests.
     */
    override suspend fun jigsawGame(): Flow<JigsawGameResponse> {
        var response = JigsawGameResponse()
        return flow {
            withContext(Dispatchers.IO) {
                try {
                    response= gameZoneApi.jigsawGame()
                } catch (e: Exception) {
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            emit(response)
        }
    }

}
