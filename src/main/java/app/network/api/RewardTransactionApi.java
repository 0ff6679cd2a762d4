package app.network.api;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;

import r.h0.c;
import r.h0.e_2;
import r.h0.o_2;

public interface RewardTransactionApi {

    @e_2
    @o_2("api/exchange/transaction/cancel")
    Object cancelReward(@c("transaction_id") int id, l.r.c<? super CancelRewardResponse> continuation);

    @e_2
    @o_2("api/exchange/transaction/private")
    Object fetchTransactionHistory(@c("player_id") int playerId, @c("start") int start, l.r.c<? super TransactionHistory> continuation);
}
