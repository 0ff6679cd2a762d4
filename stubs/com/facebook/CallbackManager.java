// Stand-in for the Facebook SDK (com.facebook.android:facebook-core/-login; no sign-in service is reached): CallbackManager and CallbackManager.Factory.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
