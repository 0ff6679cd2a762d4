package app.ui.listeners;

import android.util.Log;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

/**
 * Receives a Throwable and only logs it under the activity's class name. The screen is left
 * unchanged.
 */
public final class CongratQuizErrorConsumer implements j.a.y.g_2 {

    public final CongratQuizActivity activity;

    public CongratQuizErrorConsumer(CongratQuizActivity congratQuizActivity) {
        this.activity = congratQuizActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e(CongratQuizActivity.class.getSimpleName(), throwable.getMessage(), throwable);
    }
}
