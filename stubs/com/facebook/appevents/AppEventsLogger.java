// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): appevents.AppEventsLogger.
// No events are sent anywhere.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }
}
