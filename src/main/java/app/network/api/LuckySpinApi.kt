/*
 * Retrofit reads for the game zone: the jigsaw game, a player's info looked up by posting its id,
 * and the lucky spin data. Only fetchPlayerInfo takes a parameter.
 */
package app.network.api;

import app.response.FetchPlayerInfoResponse;
import app.response.JigsawGameResponse;
import app.response.LuckySpinResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface LuckySpinApi {

    @GET("api/game/jigsawgame")
    suspend fun jigsawGame(): JigsawGameResponse

    @FormUrlEncoded
    @POST("api/player/playerinfo")
    suspend fun fetchPlayerInfo(@Field("player_id") playerId: Int): FetchPlayerInfoResponse

    @GET("api/game/luckyspin")
    suspend fun fetchLuckySpin(): LuckySpinResponse

}
