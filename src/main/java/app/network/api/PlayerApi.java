package app.network.api;

import app.response.FetchPlayerInfoResponse;
import app.response.GameAnnouncementResponse;
import app.response.TopPlayer;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface PlayerApi {

    @f_2("api/game/post")
    Object fetchPost(l.r.c<? super GameAnnouncementResponse> continuation);

    @e_2
    @o_2("api/player/topthree")
    Object fetchTopThree(@c("player_id") int id, l.r.c<? super TopPlayer> continuation);

    @e_2
    @o_2("api/player/playerinfo")
    Object fetchPlayerInfo(@c("player_id") int playerId, l.r.c<? super FetchPlayerInfoResponse> continuation);

}
