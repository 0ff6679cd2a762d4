package com.jalnotra.knowledgebox.models;

import app.response.FacebookLoginResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * All four values are sent as text, including the FCM token and the IMEI.
 */
public interface LoginModel {
    Object facebookLogin(
            String userId,
            String fcmToken,
            String username,
            String imei,
            Continuation<? super Flow<FacebookLoginResponse>> continuation);
}
