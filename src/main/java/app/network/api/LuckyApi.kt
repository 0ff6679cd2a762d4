/*
 * Retrofit calls for lucky-spin rewards. Points go through the shared point-increase endpoint,
 * while lucky points and spin diamonds have endpoints of their own. Each is a suspend function
 * that posts form fields and throws when the call fails.
 */
package app.network.api;

import app.response.GamePointsUpdateResponse;
import app.response.LuckySpinAndPointsUpdateResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface LuckyApi {

    /**
     * Unlike the other point increases, sends a token and no status field.
     */
    @FormUrlEncoded
    @POST("api/game/pointincrease")
    suspend fun increaseSpinPoint(@Field("player_id") playerId: Int,
                                  @Field("point") point: Int,
                                  @Field("token") token: String?): GamePointsUpdateResponse

    /**
     * Returns the combined spin-and-points response type rather than the plain points response.
     */
    @FormUrlEncoded
    @POST("api/game/luckypoint/increase")
    suspend fun increaseLuckyPoint(@Field("player_id") playerId: Int,
                                   @Field("point") point: Int,
                                   @Field("token") token: String?): LuckySpinAndPointsUpdateResponse

    /**
     * The only call here without a token.
     */
    @FormUrlEncoded
    @POST("api/game/luckydiamond/increase")
    suspend fun updateSpinDiamond(@Field("player_id") playerId: Int,
                                  @Field("diamond") diamond: Int): LuckySpinAndPointsUpdateResponse

}
