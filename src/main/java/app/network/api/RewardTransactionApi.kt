/*
 * Retrofit interface over a player's exchange transactions. It pages through their history from a
 * start offset and cancels one transaction by its id.
 */
package app.network.api;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface RewardTransactionApi {

    @FormUrlEncoded
    @POST("api/exchange/transaction/cancel")
    suspend fun cancelReward(@Field("transaction_id") id: Int): CancelRewardResponse

    @FormUrlEncoded
    @POST("api/exchange/transaction/private")
    suspend fun fetchTransactionHistory(@Field("player_id") playerId: Int, @Field("start") start: Int): TransactionHistory
}
