package app.network.api;

import app.response.CheckLocationResponse;

import r.h0.f_2;

public interface LocationApi {

    @f_2("api/geoip/location")
    Object checkLocation(l.r.c<? super CheckLocationResponse> continuation);

}
