package com.jalnotra.knowledgebox.models;

import app.response.RedeemItemResponse;
import app.response.RequestRedeemItemResponse;

import kotlin.coroutines.Continuation;

/**
 * Both calls suspend and deliver their result through the continuation.
 */
public interface ExchangeCenterModel {
    Object fetchRedeemItem(Continuation<? super m.a.c2.c<RedeemItemResponse>> continuation);

    /**
     * Requests the item with this id for the given phone number.
     */
    Object requestRedeemReward(int itemID, String phone_number,
            Continuation<? super m.a.c2.c<RequestRedeemItemResponse>> continuation);
}
