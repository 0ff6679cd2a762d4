package app.memory;

import com.jalnotra.knowledgebox.models.ExchangeCenterModelImpl;
import com.jalnotra.knowledgebox.models.vos.GlobalTransactionHistoryVO;
import com.jalnotra.knowledgebox.models.vos.RedeemItemVO;

import app.game.result.RewardResult;

import e.q.d0;
import e.q.u;

import java.util.List;

public final class ExchangeCenterViewModel extends d0 {
    public final l.d_2 model = q.b.d.a.b(ExchangeCenterModelImpl.class, null, null, 6);
    /**
     * Screen result, redeem items and transaction history are held separately, so each can change
     * on its own.
     */
    public u<RewardResult> state = new u<>();
    public u<List<RedeemItemVO>> redeemItems = new u<>();
    public u<List<GlobalTransactionHistoryVO>> transactionHistory = new u<>();
}
