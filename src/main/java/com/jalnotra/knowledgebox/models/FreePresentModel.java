package com.jalnotra.knowledgebox.models;

import app.response.FreePresentItemResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Asks for the free present of a single category, chosen by id.
 */
public interface FreePresentModel {
    Object freePresent(int categoryId, Continuation<? super Flow<FreePresentItemResponse>> continuation);
}
