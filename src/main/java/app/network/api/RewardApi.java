package app.network.api;

import app.response.RedeemItemResponse;
import app.response.RequestRedeemItemResponse;

import r.h0.c;
import r.h0.e_2;
import r.h0.f_2;
import r.h0.o_2;

public interface RewardApi {

    @e_2
    @o_2("api/exchange/request/reward")
    Object requestReward(@c("player_id") int playerId, @c("reward_id") String rewardId, l.r.c<? super RequestRedeemItemResponse> continuation);

    @f_2("api/exchange/reward/item")
    Object fetchRedeemItem(l.r.c<? super RedeemItemResponse> continuation);
}
