package com.jalnotra.knowledgebox.models;

import app.response.GamePointsUpdateResponse;
import app.response.LuckySpinAndPointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * playerId and diamond are ints here, but gamePointsUpdate takes its token as a String.
 */
public interface LuckyWheelModel {
    Object updateSpinDiamond(int playerId, int diamond,
            Continuation<? super Flow<LuckySpinAndPointsUpdateResponse>> continuation);

    /**
     * The token is passed as text, and the result has the same type as updateSpinDiamond.
     */
    Object luckyWheelPointsUpdate(int playerId, int points, String token,
            Continuation<? super Flow<LuckySpinAndPointsUpdateResponse>> continuation);

    Object gamePointsUpdate(int playerId, int points, String token,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);
}
