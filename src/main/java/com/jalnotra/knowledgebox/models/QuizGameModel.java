/*
 * Declares the quiz screen's suspend calls: fetching the quiz, updating points with a text status,
 * and a game-count update named updateMemoryGameCount that yields the login response type.
 */
package com.jalnotra.knowledgebox.models;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface QuizGameModel {
    Object quizGame(Continuation<? super Flow<QuizGameResponse>> continuation);

    Object gamePointsUpdate(int playerId, int points, String status,
            Continuation<? super Flow<GamePointsUpdateResponse>> continuation);

    Object updateMemoryGameCount(int playerId, Continuation<? super Flow<FacebookLoginResponse>> continuation);
}
