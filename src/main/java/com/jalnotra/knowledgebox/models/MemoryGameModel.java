package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FacebookLoginResponse;
import app.response.GamePointsUpdateResponse;
import app.response.PictureGameResponse;

import kotlin.coroutines.Continuation;

/**
 * memoryGame loads the picture data; the other calls report progress back.
 */
public interface MemoryGameModel {
    Object memoryGame(Continuation<? super m.a.c2.c<PictureGameResponse>> continuation);

    /**
     * The limit is sent as an int, and the result type is shared with login.
     */
    Object updateMemoryGameCount(int limit, Continuation<? super m.a.c2.c<FacebookLoginResponse>> continuation);

    Object gamePointsUpdate(int categoryId, int point, String diamond,
            Continuation<? super m.a.c2.c<GamePointsUpdateResponse>> continuation);

    Object checkLocation(Continuation<? super m.a.c2.c<CheckLocationResponse>> continuation);
}
