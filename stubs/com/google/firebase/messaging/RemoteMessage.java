// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): RemoteMessage.
// Built from the extras of a messaging intent, as the host hands them over: keys
// "gcm.notification.title" and "gcm.notification.body" make the notification part.
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private static final String TITLE = "gcm.notification.title";
    private static final String BODY = "gcm.notification.body";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) {
            return null;
        }
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    public static class Notification {
        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
