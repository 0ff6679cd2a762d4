/*
 * Retrofit endpoint that returns the token which AuthTokenInterceptor attaches to later requests.
 */
package app.network.api;

import app.response.JwtTokenResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface JwtApi {

    @GET("api/jwt/token")
    Call<JwtTokenResponse> fetchJwtToken(@Header("Authorization") String auth);
}
