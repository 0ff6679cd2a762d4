/*
 * Retrofit login call that posts the Facebook id, messaging token, player name and IMEI as form
 * fields and returns the login response. Retrofit leaves out any field whose argument is null.
 */
package app.network.api;

import app.response.FacebookLoginResponse;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface FacebookLoginApi {

    @FormUrlEncoded
    @POST("api/login/facebook/imei")
    suspend fun loginWithFacebook(@Field("facebook") id: String?,
                                  @Field("fcm_token") token: String?,
                                  @Field("player_name") name: String?,
                                  @Field("imei") imei: String?): FacebookLoginResponse
}
