/*
 * Declares two Kotlin suspend calls, each seen from Java as a trailing Continuation and an Object
 * result: one fetches the redeemable items, the other requests a reward for a player.
 */
package com.jalnotra.knowledgebox.models;

import app.response.RedeemItemResponse;
import app.response.RequestRedeemItemResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ExchangeCenterModel {
    Object fetchRedeemItem(Continuation<? super Flow<RedeemItemResponse>> continuation);

    /**
     * Requests the reward with this id for the given player.
     */
    Object requestRedeemReward(int playerId, String rewardId,
            Continuation<? super Flow<RequestRedeemItemResponse>> continuation);
}
