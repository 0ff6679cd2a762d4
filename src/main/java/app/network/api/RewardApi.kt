/*
 * Retrofit interface for rewards. One GET lists the redeemable items, and one form POST asks to
 * exchange a given reward for a player.
 */
package app.network.api;

import app.response.RedeemItemResponse;
import app.response.RequestRedeemItemResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface RewardApi {

    @FormUrlEncoded
    @POST("api/exchange/request/reward")
    suspend fun requestReward(@Field("player_id") playerId: Int, @Field("reward_id") rewardId: String?): RequestRedeemItemResponse

    @GET("api/exchange/reward/item")
    suspend fun fetchRedeemItem(): RedeemItemResponse
}
