package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FetchPlayerInfoResponse;
import app.response.GameAnnouncementResponse;
import app.response.TopPlayer;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Top players are queried for a player id; TopPlayerModel pages them from a start offset.
 */
public interface SuperModel {
    Object topThreePlayer(int playerId, Continuation<? super Flow<TopPlayer>> continuation);

    Object checkLocation(Continuation<? super Flow<CheckLocationResponse>> continuation);

    Object gameAnnouncementPost(Continuation<? super Flow<GameAnnouncementResponse>> continuation);

    /**
     * Same lookup as GameZoneModel.fetchPlayerInfo.
     */
    Object fetchPlayerInfo(int playerId, Continuation<? super Flow<FetchPlayerInfoResponse>> continuation);
}
