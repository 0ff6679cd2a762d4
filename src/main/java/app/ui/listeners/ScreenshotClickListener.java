/*
 * On tap, plays a sound and disposes the activity's previous screenshot subscription. It then
 * subscribes to a new screenshot Single, with a share consumer for success and an error consumer
 * for failure. The new observer is stored as the activity's disposable.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

public final class ScreenshotClickListener implements View.OnClickListener {
    public final CongratulationsActivity activity;

    @Override
    public final void onClick(View v) {
        // Takes a screenshot and hands the result or the error back to the activity
        activity.playSound();

        // The field must not be null here; disposing stops a screenshot from an earlier tap from
        // still delivering.
        activity.disposable.dispose();

        Single screenshot = activity.getScreenshotManager().makeScreenshot();
        CongratulationsScreenshotShareConsumer handler = new CongratulationsScreenshotShareConsumer(activity);
        CongratulationsErrorConsumer errorHandler = new CongratulationsErrorConsumer(activity);
        // requireNonNull throws before subscribing if makeScreenshot returned null.
        Objects.requireNonNull(screenshot);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(handler, errorHandler);
        screenshot.subscribe(observer);
        // ConsumerSingleObserver is itself a Disposable, so storing it lets the next tap cancel
        // this subscription.
        activity.disposable = observer;
    }

    public ScreenshotClickListener(CongratulationsActivity activity) {
        this.activity = activity;
    }
}
