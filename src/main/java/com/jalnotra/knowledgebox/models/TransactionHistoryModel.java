/*
 * Declares two suspend calls: one fetches a player's transaction history a page at a time from a
 * start offset, the other cancels a reward by its transaction id.
 */
package com.jalnotra.knowledgebox.models;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface TransactionHistoryModel {
    Object fetchTransactionHistory(
            int playerId,
            int start,
            Continuation<? super Flow<TransactionHistory>> continuation);

    Object cancelReward(int transactionId, Continuation<? super Flow<CancelRewardResponse>> continuation);
}
