/*
 * Retrofit interface that fetches one scoreboard page, beginning at the given start offset.
 */
package app.network.api;

import app.response.TopPlayer;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface ScoreboardApi {

    @FormUrlEncoded
    @POST("api/player/scoreboard")
    suspend fun fetchScoreboard(@Field("start") start: Int): TopPlayer

}
