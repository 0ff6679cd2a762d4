/*
 * Declares one Kotlin suspend call, seen from Java as a trailing Continuation and an Object
 * result, that sends a player's points and status.
 */
package com.jalnotra.knowledgebox.models;

import app.response.GamePointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface CongratulationsModel {
    /**
     * The status is passed as text.
     */
    Object gamePointsUpdate(int playerId, int points, String status,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);
}
