/*
 * Retrofit interface for the mixed quiz. It fetches the questions, posts the points won, and posts
 * a count decrease for the player through updateMemoryGameCount. Each call suspends until the
 * reply is parsed.
 */
package app.network.api;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface QuizApi {

    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increasePoint(@Field("player_id") playerId: Int, @Field("point") point: Int, @Field("status") status: String?): GamePointsUpdateResponse

    @GET("api/game/quiz/mix")
    suspend fun quizGame(): QuizGameResponse

    @FormUrlEncoded
    @POST("api/game/quiz/minuscount")
    suspend fun updateMemoryGameCount(@Field("player_id") playerId: Int): FacebookLoginResponse
}
