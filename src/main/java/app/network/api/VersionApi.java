package app.network.api;

import app.response.CheckLocationResponse;
import app.response.GameUpdate;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface VersionApi {

    @e_2
    @o_2("api/android/checkupdate")
    Object versionUpdate(@c("version") String version, l.r.c<? super GameUpdate> continuation);

    @f_2("api/geoip/location")
    Object checkLocation(l.r.c<? super CheckLocationResponse> continuation);
}
