/*
 * Retrofit interface for the math quiz. It posts points to the same pointincrease path the other
 * game interfaces use, posts a math quiz count decrease for the player, and fetches the caller's
 * location.
 */
package app.network.api;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface QuizMathApi {

    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increasePoint(@Field("player_id") playerId: Int,
                              @Field("point") point: Int,
                              @Field("status") status: String?): GamePointsUpdateResponse

    @FormUrlEncoded
    @POST("api/game/quiz/math/minuscount")
    suspend fun decrementMathQuizCount(@Field("player_id") playerId: Int): FacebookLoginResponse

    /**
     * Sends no fields, so the reply depends only on the request itself.
     */
    @GET("api/geoip/location")
    suspend fun checkLocation(): CheckLocationResponse

}
