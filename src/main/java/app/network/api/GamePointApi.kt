/*
 * Retrofit call that posts a player's point increase with a status, which Retrofit leaves out of
 * the form when it is null.
 */
package app.network.api;

import app.response.GamePointsUpdateResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface GamePointApi {

    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increasePoint(@Field("player_id") playerId: Int,
                              @Field("point") point: Int,
                              @Field("status") status: String?): GamePointsUpdateResponse

}
