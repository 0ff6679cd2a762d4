package com.jalnotra.knowledgebox.models;

import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.QuizGameResponse;

import kotlin.coroutines.Continuation;

/**
 * Uses the same response type as QuizGameModel.quizGame.
 */
public interface SongQuizGameModel {
    Object songQuizGame(Continuation<? super m.a.c2.c<QuizGameResponse>> continuation);

    Object gamePointsUpdate(int categoryId, int point, String diamond,
            Continuation<? super m.a.c2.c<GamePointsUpdateResponse>> continuation);

    /**
     * Same signature as MathQuizModel.updateGameCount.
     */
    Object updateGameCount(int limit, Continuation<? super m.a.c2.c<FacebookLoginResponse>> continuation);
}
