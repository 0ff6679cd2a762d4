package com.jalnotra.knowledgebox.models;

import app.response.HistoryResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Paged fetch: page selects the slice and pageSize sets how many entries it holds.
 */
public interface HistoryModel {
    Object fetchHistory(
            int page,
            int pageSize,
            Continuation<? super Flow<HistoryResponse>> continuation);
}
