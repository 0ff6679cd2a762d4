/*
 * Retrofit calls used by the jigsaw game: lowering the player's jigsaw game count, the location
 * check, and a point increase that also sends a token.
 */
package app.network.api;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface JigsawApi {

    @FormUrlEncoded
    @POST("api/game/jigsawgame/minuscount")
    suspend fun updateJigsawGameCount(@Field("player_id") playerId: Int): FacebookLoginResponse

    @GET("api/geoip/location")
    suspend fun checkLocation(): CheckLocationResponse

    /**
     * Same endpoint as the other point increases, with an extra token field; Retrofit drops token
     * and status from the form when they are null.
     */
    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increasePointWithToken(@Field("player_id") playerId: Int,
                                       @Field("point") point: Int,
                                       @Field("token") token: String?,
                                       @Field("status") status: String?): GamePointsUpdateResponse
}
