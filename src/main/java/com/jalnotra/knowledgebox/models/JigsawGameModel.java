/*
 * Declares the jigsaw screen's suspend calls: a per-player game-count update whose flow carries
 * the same response type as login, a points update with a text token, and a location check.
 */
package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface JigsawGameModel {
    Object updateJigsawGameCount(int playerId, Continuation<? super Flow<FacebookLoginResponse>> continuation);

    Object gamePointsUpdate(int playerId, int points, String token,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);

    Object checkLocation(Continuation<? super Flow<CheckLocationResponse>> continuation);
}
