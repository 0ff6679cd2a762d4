package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FetchPlayerInfoResponse;
import app.response.GameAnnouncementResponse;
import app.response.TopPlayer;

import kotlin.coroutines.Continuation;

/**
 * Top players are queried per category id, as in TopPlayerModel.
 */
public interface SuperModel {
    Object topThreePlayer(int categoryId, Continuation<? super m.a.c2.c<TopPlayer>> continuation);

    Object checkLocation(Continuation<? super m.a.c2.c<CheckLocationResponse>> continuation);

    Object gameAnnouncementPost(Continuation<? super m.a.c2.c<GameAnnouncementResponse>> continuation);

    /**
     * Same lookup as GameZoneModel.fetchPlayerInfo.
     */
    Object fetchPlayerInfo(int playerID, Continuation<? super m.a.c2.c<FetchPlayerInfoResponse>> continuation);
}
