/*
 * Gson model with one field, filled from the reply's token key. It stays null if that key is
 * absent.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of api/jwt/token: the bearer token that AuthTokenInterceptor adds to each request.
 */
public final class JwtTokenResponse {
    @SerializedName(value = "token")
    public String token;

    public JwtTokenResponse() {
    }
}
