package app.network.api;

import app.response.HistoryResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface HistoryApi {

    @e_2
    @o_2("api/game/point/history")
    Object fetchHistory(@c("player_id") int playerId, @c("start") int start, l.r.c<? super HistoryResponse> continuation);

}
