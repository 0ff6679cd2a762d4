package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.LoginActivity;
import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.LoggingBehavior;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginTargetApp;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.ToastUtils;

/**
 * Starts a read-only login asking for email and public_profile. Without a usable device id, it
 * asks for the phone permission instead.
 */
public final class FacebookLoginClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    private void handleClick(View view) {
        LoginActivity loginActivity = this.activity;
        // This check of deviceId against "" picks the path: either the whole login below runs, or
        // the toast and permission request at the end.
        if (!l.t.b.p_2.a(loginActivity.getLoginViewModel().deviceId, "")) {
            // Double-checked creation under the class lock means at most one instance is stored in
            // h. Every later click reuses it.
            if (com.facebook.login.u.h == null) {
                synchronized (com.facebook.login.u.class) {
                    if (com.facebook.login.u.h == null) {
                        com.facebook.login.u.h = new com.facebook.login.u();
                    }
                }
            }
            com.facebook.login.u instance = com.facebook.login.u.h;
            loginActivity.facebookLoginManager = instance;
            // A new callback manager replaces the activity's previous one on every click. The
            // result callback at the end is registered on this new one.
            loginActivity.callbackManager = new CallbackManagerImpl();
            com.facebook.login.u loginManager = loginActivity.facebookLoginManager;
            if (loginManager == null) {
                l.t.b.p_2.n("loginManager");
                throw null;
            }
            Collection collection = l.p.q_2.d(new String[]{"email", "public_profile"});
            // A permission flagged by u.a ends the click with FacebookException before any logging
            // or launch happens.
            for (Object permission : collection) {
                if (com.facebook.login.u.a((String)permission)) {
                    throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                            permission));
                }
            }
            // Stays 0 unless startActivityForResult returns normally. A 0 leads to the error
            // report and the throw below.
            int started = 0;
            com.facebook.login.o_2 configuration = new com.facebook.login.o_2(collection);
            Log.w(com.facebook.login.u.g,
                    "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
            // The permissions are copied into an unmodifiable set, and a null collection becomes
            // an empty set.
            LoginClient.d_2 request = new LoginClient.d_2(loginManager.a_4,
                    Collections.unmodifiableSet(configuration.a != null ? new HashSet<>(configuration.a) : new HashSet<>()), loginManager.b, loginManager.d,
                    f.f.k_2.c(), UUID.randomUUID().toString(), loginManager.e_4, configuration.b);
            request.g = f.f.a.a();
            request.z = null;
            request.A = false;
            // With C forced to false, the start event name below is always fb_mobile_login_start.
            request.C = false;
            request.D = false;
            com.facebook.internal.y.f(loginActivity, "activity");
            com.facebook.login.r_2 loginLogger = ToastUtils.getLoginLogger(loginActivity);
            if (loginLogger != null) {
                String eventName = request.C ? "foa_mobile_login_start" : "fb_mobile_login_start";
                // Logging runs only when this check on loginLogger passes. Any Throwable inside
                // goes to c0.l.a.a and the login carries on.
                if (!com.facebook.internal.c0.l.a.b(loginLogger)) {
                    try {
                        Bundle bundle = com.facebook.login.r_2.b(request.f);
                        try {
                            JSONObject jSONObject = new JSONObject();
                            jSONObject.put("login_behavior", request.a.toString());
                            jSONObject.put("request_code", LoginClient.i());
                            jSONObject.put("permissions", TextUtils.join(",", request.b));
                            jSONObject.put("default_audience", request.c.toString());
                            jSONObject.put("isReauthorize", request.g);
                            String facebookVersion = loginLogger.c;
                            if (facebookVersion != null) {
                                jSONObject.put("facebookVersion", facebookVersion);
                            }
                            LoginTargetApp loginTargetApp = request.B;
                            if (loginTargetApp != null) {
                                jSONObject.put("target_app", loginTargetApp.toString());
                            }
                            bundle.putString("6_extras", jSONObject.toString());
                        }
                        catch (JSONException jSONException) {
                            // the event is logged without extras
                        }
                        com.facebook.appevents.n_2 eventsLogger = loginLogger.a_4;
                        // A null events logger throws here, is caught by the outer catch, and
                        // skips only the logging.
                        Objects.requireNonNull(eventsLogger);
                        HashSet<LoggingBehavior> loggingBehaviors = f.f.k_2.a_4;
                        // The event is sent only when f.f.x.c() returns true. Otherwise the bundle
                        // is discarded.
                        if (f.f.x.c()) {
                            eventsLogger.a_4.f(eventName, null, bundle);
                        }
                    }
                    catch (Throwable throwable) {
                        com.facebook.internal.c0.l.a.a(throwable, loginLogger);
                    }
                }
            }
            int requestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
            com.facebook.login.t loginCallback = new com.facebook.login.t(loginManager);
            Map<Integer, CallbackManagerImpl.a> staticCallbacks = CallbackManagerImpl.b;
            // Both locks are held for the shared map. An existing entry for the login request code
            // is kept, so the first registered callback stays across clicks.
            synchronized (CallbackManagerImpl.class) {
                synchronized (CallbackManagerImpl.c) {
                    Map<Integer, CallbackManagerImpl.a> callbacks = CallbackManagerImpl.b;
                    if (!callbacks.containsKey(requestCode)) {
                        callbacks.put(requestCode, loginCallback);
                    }
                }
            }
            Intent intent = new Intent();
            intent.setClass(f.f.k_2.b(), FacebookActivity.class);
            intent.setAction(request.a.toString());
            // The request travels as a parcelable, inside a bundle stored under
            // com.facebook.LoginFragment:Request.
            Bundle bundle = new Bundle();
            bundle.putParcelable("request", request);
            intent.putExtra("com.facebook.LoginFragment:Request", bundle);
            // The launch is tried only if the intent resolves. An unresolved intent and an
            // ActivityNotFoundException both leave started at 0.
            if (f.f.k_2.b().getPackageManager().resolveActivity(intent, 0) != null) {
                try {
                    loginActivity.startActivityForResult(intent, LoginClient.i());
                    started = 1;
                }
                catch (ActivityNotFoundException activityNotFoundException) {
                    // reported below as a failed login attempt
                }
            }
            // The failure goes to loginManager.b with the request and is then thrown, so the click
            // ends with this exception.
            if (started == 0) {
                FacebookException facebookException = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                loginManager.b(loginActivity, LoginClient.Result.Code.ERROR, null, facebookException, false, request);
                throw facebookException;
            }
            f.f.i_2 callbackManager = loginActivity.callbackManager;
            if (callbackManager == null) {
                l.t.b.p_2.n("callbackManager");
                throw null;
            }
            f.f.j_2<com.facebook.login.w> facebookCallback = loginActivity.facebookCallback;
            // Only a CallbackManagerImpl can take the result callback. Any other manager type ends
            // in FacebookException.
            if (callbackManager instanceof CallbackManagerImpl) {
                CallbackManagerImpl callbackManagerImpl = (CallbackManagerImpl)callbackManager;
                int loginRequestCode = CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode();
                com.facebook.login.s resultCallback = new com.facebook.login.s(loginManager, facebookCallback);
                // The callback is registered only after the launch call returns, keyed by the same
                // login request code as the shared entry.
                callbackManagerImpl.a.put(loginRequestCode, resultCallback);
                return;
            }
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ToastUtils.showToast(loginActivity, "Please allow request permission");
        loginActivity.requestPhonePermission();
    }

    public FacebookLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
