/*
 * Starts Facebook login from the login screen, but only once the LoginViewModel's deviceId is not
 * empty. Otherwise it shows a toast and asks the activity to request the phone permission. When
 * login proceeds, it takes the LoginManager singleton and a new CallbackManagerImpl, and stores
 * both on the activity. It then launches login with the email and public_profile read permissions
 * and registers the activity's facebookCallback on that manager.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ToastUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FacebookLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    private void handleClick(View view) {
        // Login is blocked until deviceId holds a value; a tap while it is empty only triggers the
        // permission request, and the user must tap again afterwards.
        if (!Intrinsics.areEqual(activity.getLoginViewModel().deviceId, "")) {
            LoginManager instance = LoginManager.getInstance();
            activity.facebookLoginManager = instance;
            // Each tap replaces the stored callback manager with a new one, and the callback below
            // is registered on that new instance, not on one from an earlier tap.
            activity.callbackManager = new CallbackManagerImpl();
            LoginManager loginManager = activity.facebookLoginManager;
            if (loginManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loginManager");
                throw null;
            }
            Collection collection = CollectionsKt.listOf(new String[]{"email", "public_profile"});
            loginManager.logInWithReadPermissions(activity, collection);
            CallbackManager callbackManager = activity.callbackManager;
            if (callbackManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("callbackManager");
                throw null;
            }
            FacebookCallback<LoginResult> facebookCallback = activity.facebookCallback;
            // The callback is registered after the login request is launched; the result comes
            // back asynchronously through the callback manager, so the registration is in place
            // before it arrives.
            loginManager.registerCallback(callbackManager, facebookCallback);
            return;
        }
        ToastUtils.showToast(activity, "Please allow request permission");
        activity.requestPhonePermission();
    }

    public FacebookLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
