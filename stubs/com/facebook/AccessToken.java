// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): AccessToken.
// Tokens are made by the stand-in LoginManager for the stand-in user (StandInFacebookUser).
package com.facebook;

/**
 * Holds only a user id, unlike the SDK's token.
 */
public final class AccessToken {
    private final String userId;

    public AccessToken(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
