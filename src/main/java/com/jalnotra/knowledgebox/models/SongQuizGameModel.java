/*
 * Declares the song quiz's suspend calls: fetching the questions as the shared QuizGameResponse
 * type, updating points with a text status, and a per-player game-count update.
 */
package com.jalnotra.knowledgebox.models;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface SongQuizGameModel {
    Object songQuizGame(Continuation<? super Flow<QuizGameResponse>> continuation);

    Object gamePointsUpdate(int playerId, int points, String status,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);

    Object updateGameCount(int playerId, Continuation<? super Flow<FacebookLoginResponse>> continuation);
}
