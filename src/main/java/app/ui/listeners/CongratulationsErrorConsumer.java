/*
 * Logs errors that RxJava hands to a Consumer, using the CongratulationsActivity class name as tag
 * and passing the throwable's message and stack trace.
 */
package app.ui.listeners;

import android.util.Log;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import java.util.Objects;

public final class CongratulationsErrorConsumer implements io.reactivex.functions.Consumer {
    public final CongratulationsActivity activity;

    public CongratulationsErrorConsumer(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes only Throwables arrive, as with RxJava error callbacks; any other
        // object throws ClassCastException.
        Throwable th = (Throwable) obj;
        Objects.requireNonNull(this.activity);
        String simpleName = CongratulationsActivity.class.getSimpleName();
        Log.e(simpleName, th.getMessage(), th);
    }
}
