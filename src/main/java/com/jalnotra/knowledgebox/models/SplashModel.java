/*
 * Declares the splash screen's two suspend calls: a version check that sends the version as text,
 * and a location check.
 */
package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.GameUpdate;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SplashModel {
    Object versionUpdate(String version, Continuation<? super Flow<GameUpdate>> continuation);

    Object checkLocation(Continuation<? super Flow<CheckLocationResponse>> continuation);
}
