package app.network.api;

import app.response.FacebookLoginResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface FacebookLoginApi {

    @e_2
    @o_2("api/login/facebook/imei")
    Object loginWithFacebook(@c("facebook") String id,
                                                         @c("fcm_token") String token,
                                                         @c("player_name") String name,
                                                         @c("imei") String imei,
                                                         l.r.c<? super FacebookLoginResponse> continuation);
}
