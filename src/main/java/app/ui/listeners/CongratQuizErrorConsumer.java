/*
 * RxJava error consumer for the congratulation quiz screen that logs the received throwable at
 * error level, tagged with the activity's simple class name.
 */
package app.ui.listeners;

import android.util.Log;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import io.reactivex.functions.Consumer;

public final class CongratQuizErrorConsumer implements Consumer {

    public final CongratQuizActivity activity;

    public CongratQuizErrorConsumer(CongratQuizActivity congratQuizActivity) {
        this.activity = congratQuizActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The cast assumes only Throwables arrive here; any other object would throw a
        // ClassCastException.
        Throwable throwable = (Throwable) obj;
        Log.e(CongratQuizActivity.class.getSimpleName(), throwable.getMessage(), throwable);
    }
}
