package com.jalnotra.knowledgebox.models;

import app.response.FacebookLoginResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All four values are sent as text, including the phone number and the referral.
 */
public interface LoginModel {
    Object facebookLogin(
            String facebook,
            String player_name,
            String phone,
            String referral,
            Continuation<? super Flow<FacebookLoginResponse>> continuation);
}
