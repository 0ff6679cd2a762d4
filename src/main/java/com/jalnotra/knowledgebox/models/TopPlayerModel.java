package com.jalnotra.knowledgebox.models;

import app.response.TopPlayer;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The leaderboard is requested per category id.
 */
public interface TopPlayerModel {
    Object topPlayer(int categoryId, Continuation<? super Flow<TopPlayer>> continuation);
}
