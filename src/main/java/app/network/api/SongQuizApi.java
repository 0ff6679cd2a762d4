package app.network.api;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface SongQuizApi {
    @e_2
    @o_2("api/game/pointincrease")
    Object increasePoint(@c("player_id") int playerId, @c("point") int point, @c("status") String status, l.r.c<? super GamePointsUpdateResponse> continuation);

    @f_2("api/game/quiz/song")
    Object songQuizGame(l.r.c<? super QuizGameResponse> continuation);

    @e_2
    @o_2("api/game/quiz/song/minuscount")
    Object updateMemoryGameCount(@c("player_id") int playerId, l.r.c<? super FacebookLoginResponse> continuation);

}
