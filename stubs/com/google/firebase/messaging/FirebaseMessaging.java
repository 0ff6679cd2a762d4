// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): FirebaseMessaging.
// No messaging service is reached. The token is one made up per install (a random UUID kept in
// SharedPreferences); a topic subscription succeeds at once. Tasks are play-services-tasks Tasks,
// so their listeners run on the main thread as with the real library.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "firebase_messaging_stand_in";
    private static final String TOKEN = "token";
    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null || instance.context != currentApplication()) {
            instance = new FirebaseMessaging(currentApplication());
        }
        return instance;
    }

    /**
     * Never fails, while the SDK's token task can fail, for instance when no network is reachable.
     */
    public Task<String> getToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(TOKEN, token).apply();
        }
        return Tasks.forResult(token);
    }

    /**
     * The topic name is not checked; the SDK rejects names outside its allowed pattern.
     */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    /** The running application, as the real library finds it without being handed a Context. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
