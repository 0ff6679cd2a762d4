package com.jalnotra.knowledgebox.models;

import app.response.CancelRewardResponse;
import app.response.TransactionHistory;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Paged like HistoryModel; cancelReward targets one entry by its id.
 */
public interface TransactionHistoryModel {
    Object fetchTransactionHistory(
            int page,
            int pageSize,
            Continuation<? super Flow<TransactionHistory>> continuation);

    Object cancelReward(int id, Continuation<? super Flow<CancelRewardResponse>> continuation);
}
