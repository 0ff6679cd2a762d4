/*
 * Retrofit call that claims the free gift, sending player_id as a query parameter on a POST.
 */
package app.network.api;

import app.response.FreePresentItemResponse;

import retrofit2.http.POST
import retrofit2.http.Query

public interface GiftApi {

    @POST("api/get/gift/now")
    suspend fun freePresent(@Query("player_id") playerId: Int): FreePresentItemResponse
}
