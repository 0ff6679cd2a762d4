// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): FacebookCallback.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
