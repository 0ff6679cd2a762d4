package com.jalnotra.knowledgebox.models;

import app.response.FreePresentItemResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Asks for the given player's free present.
 */
public interface FreePresentModel {
    Object freePresent(int playerId, Continuation<? super Flow<FreePresentItemResponse>> continuation);
}
