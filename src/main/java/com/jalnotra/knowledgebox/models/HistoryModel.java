package com.jalnotra.knowledgebox.models;

import app.response.HistoryResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Paged fetch: the player's history from the start offset.
 */
public interface HistoryModel {
    Object fetchHistory(
            int playerId,
            int start,
            Continuation<? super Flow<HistoryResponse>> continuation);
}
