package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.PictureGameResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * memoryGame loads the picture data; the other calls report progress back.
 */
public interface MemoryGameModel {
    Object memoryGame(Continuation<? super Flow<PictureGameResponse>> continuation);

    /**
     * The player id is sent as an int, and the result type is shared with login.
     */
    Object updateMemoryGameCount(int playerId, Continuation<? super Flow<FacebookLoginResponse>> continuation);

    Object gamePointsUpdate(int playerId, int points, String status,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);

    Object checkLocation(Continuation<? super Flow<CheckLocationResponse>> continuation);
}
