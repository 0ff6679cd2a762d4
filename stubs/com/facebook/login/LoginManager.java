// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): login.LoginManager.
// logInWithReadPermissions signs the stand-in user in (StandInFacebookUser), and the result comes back as the real one does: on the main thread, as an activity
// result (Login request code, RESULT_OK) delivered to the activity's onActivityResult, which hands
// it to its CallbackManager, whose callback registered by registerCallback gets onSuccess(LoginResult).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.StandInFacebookUser;
import com.facebook.internal.CallbackManagerImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

public class LoginManager {
    private static volatile LoginManager instance;

    private LoginResult pendingResult;

    LoginManager() {
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        for (String permission : permissions) {
            if (permission.startsWith("publish") || permission.startsWith("manage")) {
                throw new FacebookException(String.format(
                        "Cannot pass a publish or manage permission (%s) to a request for read authorization", permission));
            }
        }
        int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
        // The SDK opens its login screen and the result comes back when that screen finishes; here
        // the result is posted straight to the main looper instead, and an activity already
        // finishing or destroyed gets nothing, so no callback runs at all.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // No server is asked, whatever permissions were named; unlike the SDK, the token is
            // not stored as the current access token.
            AccessToken token = new AccessToken(StandInFacebookUser.getId());
            synchronized (this) {
                pendingResult = new LoginResult(token);
            }
            deliverActivityResult(activity, requestCode, Activity.RESULT_OK, new Intent());
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(),
                (resultCode, data) -> onActivityResult(resultCode, callback));
    }

    /** Nothing to clear: the stand-in keeps no signed-in session between logins. */
    public void logOut() {
    }

    private boolean onActivityResult(int resultCode, FacebookCallback<LoginResult> callback) {
        LoginResult result;
        synchronized (this) {
            result = pendingResult;
            pendingResult = null;
        }
        // Unlike the SDK, this never calls onError: any result other than RESULT_OK with a pending
        // token becomes onCancel.
        if (callback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK && result != null) {
            callback.onSuccess(result);
        } else {
            callback.onCancel();
        }
        return true;
    }

    /** Activity.onActivityResult is protected: the host (the framework) calls it, so does this. */
    private static void deliverActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new FacebookException("Log in result could not be delivered: " + cause);
        } catch (ReflectiveOperationException e) {
            throw new FacebookException("Log in result could not be delivered: " + e);
        }
    }
}
