package app.network.api;

import app.response.TopPlayer;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface ScoreboardApi {

    @e_2
    @o_2("api/player/scoreboard")
    Object fetchScoreboard(@c("start") int start, l.r.c<? super TopPlayer> continuation);


}
