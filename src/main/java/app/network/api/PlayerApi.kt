/*
 * Retrofit calls for game announcement posts, the top three players, requested with the asking
 * player's id, and a player's info. The player-info endpoint is the same one LuckySpinApi calls.
 */
package app.network.api;

import app.response.FetchPlayerInfoResponse;
import app.response.GameAnnouncementResponse;
import app.response.TopPlayer;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface PlayerApi {

    @GET("api/game/post")
    suspend fun fetchPost(): GameAnnouncementResponse

    @FormUrlEncoded
    @POST("api/player/topthree")
    suspend fun fetchTopThree(@Field("player_id") id: Int): TopPlayer

    @FormUrlEncoded
    @POST("api/player/playerinfo")
    suspend fun fetchPlayerInfo(@Field("player_id") playerId: Int): FetchPlayerInfoResponse

}
