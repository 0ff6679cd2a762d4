package app.network.api;

import app.response.GamePointsUpdateResponse;
import app.response.LuckySpinAndPointsUpdateResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface LuckyApi {

    @e_2
    @o_2("api/game/pointincrease")
    Object increaseSpinPoint(@c("player_id") int playerId,
                                                         @c("point") int point,
                                                         @c("token") String token,
                                                         l.r.c<? super GamePointsUpdateResponse> continuation);

    @e_2
    @o_2("api/game/luckypoint/increase")
    Object increaseLuckyPoint(@c("player_id") int playerId,
                                                          @c("point") int point,
                                                          @c("token") String token,
                                                          l.r.c<? super LuckySpinAndPointsUpdateResponse> continuation);

    @e_2
    @o_2("api/game/luckydiamond/increase")
    Object updateSpinDiamond(@c("player_id") int playerId,
                                                         @c("diamond") int diamond,
                                                         l.r.c<? super LuckySpinAndPointsUpdateResponse> continuation);

}
