package app.network.api;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface QuizMathApi {

    @e_2
    @o_2("api/game/pointincrease")
    Object increasePoint(@c("player_id") int playerId,
                                                     @c("point") int point,
                                                     @c("status") String status,
                                                     l.r.c<? super GamePointsUpdateResponse> continuation);

    @e_2
    @o_2("api/game/quiz/math/minuscount")
    Object decrementMathQuizCount(@c("player_id") int playerId,
                                                              l.r.c<? super FacebookLoginResponse> continuation);

    @f_2("api/geoip/location")
    Object checkLocation(l.r.c<? super CheckLocationResponse> continuation);

}
