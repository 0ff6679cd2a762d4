package com.jalnotra.knowledgebox.models;

import app.response.TopPlayer;

import kotlin.coroutines.Continuation;

/**
 * The leaderboard is requested per category id.
 */
public interface TopPlayerModel {
    Object topPlayer(int categoryId, Continuation<? super m.a.c2.c<TopPlayer>> continuation);
}
