package app.network.api;

import app.response.FreePresentItemResponse;

import r.h0.o_2;
import r.h0.t;

public interface GiftApi {

    @o_2("api/get/gift/now")
    Object freePresent(@t("player_id") int playerId, l.r.c<? super FreePresentItemResponse> continuation);
}
