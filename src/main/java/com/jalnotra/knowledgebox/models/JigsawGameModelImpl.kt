/*
 * Wraps three remote calls (location check, point update, game-count update) as cold flows that
 * each emit exactly one response per collection. Every method runs its request on the IO
 * dispatcher, turns any failure into an AppException carrying a short message, and emits only
 * after the request returns. Nothing is shared between calls except the injected API client.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.JigsawApi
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

class JigsawGameModelImpl : JigsawGameModel {
    /**
     * Resolved lazily through Koin on first access, so a missing binding fails at the first
     * request, not at construction.
     */
    private val api: JigsawApi by inject(JigsawApi::class.java)

    override suspend fun checkLocation(): Flow<CheckLocationResponse> = flow {
        // Placeholder only: it is either replaced by the API result or the flow throws, so this
        // default is never emitted.
        var response = CheckLocationResponse()

        // Emission happens outside withContext because a flow must emit from its collector's
        // context; only the blocking request moves to IO.
        withContext(Dispatchers.IO) {
            try {
                response = api.checkLocation()
            } catch (e: Exception) {
                // NetworkException maps to "No Internet Connection", any other exception to "Api
                // Failed"; the original cause is not attached.
                if (e is NetworkException)
                    throw AppException("No Internet Connection")
                else
                    throw AppException("Api Failed")
            }
        }
        emit(response)
    }
    override suspend fun gamePointsUpdate(
        player_id: Int,
        points: Int,
        token: String
    ): Flow<GamePointsUpdateResponse> = flow {
        var response = GamePointsUpdateResponse()
        withContext(Dispatchers.IO) {
            try {
                response = api.increasePointWithToken(
                    player_id,
                    points,
                    token,
                    null
                )
            } catch (e: java.lang.Exception) {
                if (e is NetworkException)
                    throw AppException("No Internet Connection")
                else
                    throw AppException("Api Failed")
            }
        }
        // Reached only when the request succeeded, so collectors see either one response or an
        // AppException.
        emit(response)
    }

    override suspend fun updateJigsawGameCount(player_id: Int): Flow<FacebookLoginResponse> = flow {
        var response = FacebookLoginResponse()
        withContext(Dispatchers.IO) {
            try {
                response = api.updateJigsawGameCount(player_id)
            } catch (e: java.lang.Exception) {
                if (e is NetworkException)
                    throw AppException("No Internet Connection")
                else
                    throw AppException("Api Failed")
            }
        }
        // Same single emission as the other methods, typed as FacebookLoginResponse to match the
        // API's return type.
        emit(response)
    }

}
