/*
 * Fetches location-check and version-update responses from VersionApi, each wrapped in a cold Flow
 * that emits one value when collected. The call runs on the IO dispatcher, and any exception is
 * rethrown as AppException, so collectors see only that type.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.VersionApi
import app.response.CheckLocationResponse
import app.response.GameUpdate
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class SplashModelImpl : SplashModel {

    private val api: VersionApi by KoinJavaComponent.inject(VersionApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> =
        flow {
            var response = CheckLocationResponse()
            // Only the network call switches to IO; emit stays outside withContext because a flow
            // builder must emit in the collector's context.
            withContext(Dispatchers.IO) {
                try {
                    response = api.checkLocation()
                } catch (e: Exception) {
                    // The message depends only on whether the failure was a NetworkException; the
                    // original exception is not attached.
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            emit(response)
        }



    override suspend fun versionUpdate(version: String): Flow<GameUpdate> =
        flow {
            var response = GameUpdate()
            withContext(Dispatchers.IO) {
                try {
                    response = api.versionUpdate(version)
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
