/*
 * Retrofit call for one page of a player's point history; start, sent as a form field, selects the
 * page.
 */
package app.network.api;

import app.response.HistoryResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface HistoryApi {

    @FormUrlEncoded
    @POST("api/game/point/history")
    suspend fun fetchHistory(@Field("player_id") playerId: Int, @Field("start") start: Int): HistoryResponse

}
