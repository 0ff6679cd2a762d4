/*
 * Handles the screenshot button on the quiz congratulations screen. It plays a sound, disposes any
 * earlier screenshot subscription, asks the activity's RxScreenshotManager for a Single
 * screenshot, and subscribes to it with a share consumer and an error consumer. The new observer
 * is stored in the activity's disposable field, so the next click can dispose it.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import eu.mirivo.screenshotty.Screenshot;
import eu.mirivo.screenshotty.rx.RxScreenshotManager;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class CongratQuizScreenshotClickListener implements View.OnClickListener {
    public final CongratQuizActivity activity;

    public CongratQuizScreenshotClickListener(CongratQuizActivity congratQuizActivity) {
        this.activity = congratQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.playSound();
        // Disposing the observer from an earlier click first means an older screenshot result no
        // longer reaches the share consumer.
        activity.disposable.dispose();
        RxScreenshotManager screenshotManager = activity.getScreenshotManager();

        Single<Screenshot> screenshot = screenshotManager.makeScreenshot();


        ScreenshotShareConsumer onSucess = new ScreenshotShareConsumer(activity);
        CongratQuizErrorConsumer onError = new CongratQuizErrorConsumer(activity);

        Objects.requireNonNull(screenshot);
        // ConsumerSingleObserver passes the Screenshot to ScreenshotShareConsumer on success and
        // the Throwable to CongratQuizErrorConsumer on failure; it is also a Disposable, which is
        // why it can be kept below.
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSucess, onError);
        screenshot.subscribe(observer);

        Intrinsics.checkNotNullExpressionValue(observer,
                "screenshotManager\n            .makeScreenshot()\n            .subscribe(\n                ::handleScreenshot,\n                ::handleScreenshotError\n            )");
        activity.disposable = observer;
    }
}
