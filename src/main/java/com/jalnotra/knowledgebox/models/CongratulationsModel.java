package com.jalnotra.knowledgebox.models;

import app.response.GamePointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Same call shape as CongratQuizModel, so one implementation can serve both screens.
 */
public interface CongratulationsModel {
    /**
     * The diamond amount is passed as text, not as a number.
     */
    Object gamePointsUpdate(int categoryId, int point, String diamond,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);
}
