// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): FacebookException.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
