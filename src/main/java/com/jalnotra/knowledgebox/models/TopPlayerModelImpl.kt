/*
 * Loads a scoreboard page from ScoreboardApi for the given start value and delivers it as a
 * single-value Flow, with the request made on the IO dispatcher and the API resolved lazily from
 * Koin.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.ScoreboardApi
import app.response.TopPlayer
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

class TopPlayerModelImpl : TopPlayerModel {

    private val api: ScoreboardApi by KoinJavaComponent.inject(ScoreboardApi::class.java)

    override suspend fun topPlayer(start: Int): Flow<TopPlayer> =
        flow {
            var response = TopPlayer()
            withContext(Dispatchers.IO) {
                try {
                    response = api.fetchScoreboard(start)
                } catch (e: Exception) {
                    // Any failure surfaces as AppException: a NetworkException gives the
                    // connection message, and everything else gives the generic one.
                    if (e is NetworkException)
                        throw AppException("No Internet Connection")
                    else
                        throw AppException("Api Failed")
                }
            }
            emit(response)
        }

}
