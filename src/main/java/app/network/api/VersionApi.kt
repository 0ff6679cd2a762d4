/*
 * Retrofit interface that posts the app's version string to the update check and fetches the
 * caller's location from the geoip path.
 */
package app.network.api;

import app.response.CheckLocationResponse;
import app.response.GameUpdate;

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

public interface VersionApi {

    @FormUrlEncoded
    @POST("api/android/checkupdate")
    suspend fun versionUpdate(@Field("version") version: String?): GameUpdate

    @GET("api/geoip/location")
    suspend fun checkLocation(): CheckLocationResponse
}
