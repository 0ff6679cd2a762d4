package app.network.api;

import app.response.JwtTokenResponse;

import r.d_2;
import r.h0.f_2;
import r.h0.i_2;

public interface JwtApi {

    @f_2("api/jwt/token")
    d_2<JwtTokenResponse> fetchJwtToken(@i_2("Authorization") String auth);
}
