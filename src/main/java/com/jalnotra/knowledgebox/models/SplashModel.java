package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.GameUpdate;

import kotlin.coroutines.Continuation;

/**
 * The version is sent as text, and the reply comes back as GameUpdate.
 */
public interface SplashModel {
    Object versionUpdate(String version, Continuation<? super m.a.c2.c<GameUpdate>> continuation);

    Object checkLocation(Continuation<? super m.a.c2.c<CheckLocationResponse>> continuation);
}
