package com.jalnotra.knowledgebox.models;

import app.response.FreePresentItemResponse;

import kotlin.coroutines.Continuation;

/**
 * Asks for the free present of a single category, chosen by id.
 */
public interface FreePresentModel {
    Object freePresent(int categoryId, Continuation<? super m.a.c2.c<FreePresentItemResponse>> continuation);
}
