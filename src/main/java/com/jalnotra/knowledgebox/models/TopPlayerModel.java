package com.jalnotra.knowledgebox.models;

import app.response.TopPlayer;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * The leaderboard is requested from a start offset.
 */
public interface TopPlayerModel {
    Object topPlayer(int start, Continuation<? super Flow<TopPlayer>> continuation);
}
