package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;

import kotlin.coroutines.Continuation;

/**
 * The count update resolves to FacebookLoginResponse, the same type the login call returns.
 */
public interface JigsawGameModel {
    Object updateJigsawGameCount(int limit, Continuation<? super m.a.c2.c<FacebookLoginResponse>> continuation);

    Object gamePointsUpdate(int categoryId, int point, String diamond,
            Continuation<? super m.a.c2.c<GamePointsUpdateResponse>> continuation);

    /**
     * Same location check as the other game models.
     */
    Object checkLocation(Continuation<? super m.a.c2.c<CheckLocationResponse>> continuation);
}
