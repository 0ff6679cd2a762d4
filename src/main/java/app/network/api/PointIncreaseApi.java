package app.network.api;

import app.response.GamePointsUpdateResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface PointIncreaseApi {

    @e_2
    @o_2("api/game/pointincrease")
    Object increasePoint(@c("player_id") int playerId, @c("point") int point, @c("status") String status, l.r.c<? super GamePointsUpdateResponse> continuation);
}
