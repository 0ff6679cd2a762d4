/*
 * Groups the game zone's Kotlin suspend calls, each seen from Java as a trailing Continuation and
 * an Object result that yields a Flow of its response. Only the player-info call takes an id; the
 * lucky spin, jigsaw and location calls take no arguments.
 */
package com.jalnotra.knowledgebox.models;

import app.response.CheckLocationResponse;
import app.response.FetchPlayerInfoResponse;
import app.response.JigsawGameResponse;
import app.response.LuckySpinResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameZoneModel {
    Object fetchPlayerInfo(int playerId, Continuation<? super Flow<FetchPlayerInfoResponse>> continuation);

    Object fetchLuckySpin(Continuation<? super Flow<LuckySpinResponse>> continuation);

    Object jigsawGame(Continuation<? super Flow<JigsawGameResponse>> continuation);

    Object checkLocation(Continuation<? super Flow<CheckLocationResponse>> continuation);
}
