package com.jalnotra.knowledgebox.models;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;

import kotlin.coroutines.Continuation;

/**
 * Paged like HistoryModel; cancelReward targets one entry by its id.
 */
public interface TransactionHistoryModel {
    Object fetchTransactionHistory(
            int page,
            int pageSize,
            Continuation<? super m.a.c2.c<TransactionHistory>> continuation);

    Object cancelReward(int id, Continuation<? super m.a.c2.c<CancelRewardResponse>> continuation);
}
