// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): FacebookSdk.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Nothing to set up: no sign-in service is reached. */
    public static void sdkInitialize(Context context) {
    }
}
