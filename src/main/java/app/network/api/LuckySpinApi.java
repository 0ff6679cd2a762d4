package app.network.api;

import app.response.FetchPlayerInfoResponse;
import app.response.JigsawGameResponse;
import app.response.LuckySpinResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface LuckySpinApi {

    @f_2("api/game/jigsawgame")
    Object jigsawGame(l.r.c<? super JigsawGameResponse> continuation);

    @e_2
    @o_2("api/player/playerinfo")
    Object fetchPlayerInfo(@c("player_id") int playerId, l.r.c<? super FetchPlayerInfoResponse> continuation);

    @f_2("api/game/luckyspin")
    Object fetchLuckySpin(l.r.c<? super LuckySpinResponse> continuation);

}
