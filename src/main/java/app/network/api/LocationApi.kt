/*
 * Retrofit GET for the location check; it takes no parameters.
 */
package app.network.api;

import app.response.CheckLocationResponse;

import retrofit2.http.GET

public interface LocationApi {

    @GET("api/geoip/location")
    suspend fun checkLocation(): CheckLocationResponse

}
