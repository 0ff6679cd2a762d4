package com.jalnotra.knowledgebox.models;

import app.response.GamePointsUpdateResponse;
import app.response.LuckySpinAndPointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * spinCount and diamond are ints here, but gamePointsUpdate takes its diamond as a String.
 */
public interface LuckyWheelModel {
    Object updateSpinDiamond(int spinCount, int diamond,
            Continuation<? super Flow<LuckySpinAndPointsUpdateResponse>> continuation);

    /**
     * The prize is passed as text, and the result has the same type as updateSpinDiamond.
     */
    Object luckyWheelPointsUpdate(int categoryId, int point, String prize,
            Continuation<? super Flow<LuckySpinAndPointsUpdateResponse>> continuation);

    Object gamePointsUpdate(int categoryId, int point, String diamond,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);
}
