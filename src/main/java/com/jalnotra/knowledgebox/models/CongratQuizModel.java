package com.jalnotra.knowledgebox.models;

import app.response.GamePointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Each method is a suspending call seen from Java: it returns either the result or the suspended
 * marker, and resumes the given continuation later.
 */
public interface CongratQuizModel {
    /**
     * The status is passed as text while the points are an int.
     */
    Object gamePointsUpdate(int playerId, int points, String status,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);
}
