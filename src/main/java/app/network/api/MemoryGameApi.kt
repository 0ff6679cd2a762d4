/*
 * Retrofit calls for the memory game: the point increase with a status, the memory game content,
 * the location check, and lowering the player's memory game count. The location and point
 * endpoints are the same ones other game interfaces use.
 */
package app.network.api;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.PictureGameResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface MemoryGameApi {
    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increasePoint(@Field("player_id") playerId: Int,
                              @Field("point") point: Int,
                              @Field("status") status: String?): GamePointsUpdateResponse

    @GET("api/game/memorygame")
    suspend fun memoryGame(): PictureGameResponse
    @GET("api/geoip/location")
    suspend fun checkLocation(): CheckLocationResponse

    /**
     * Posts only player_id; the reply is parsed into the same response type the login call uses.
     */
    @FormUrlEncoded
    @POST("api/game/memorygame/minuscount")
    suspend fun updateMemoryGameCount(@Field("player_id") playerId: Int): FacebookLoginResponse

}
