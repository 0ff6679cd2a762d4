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
        CongratQuizActivity congratQuizActivity = this.activity;
        Intrinsics.checkNotNullParameter(congratQuizActivity, "congratQuizActivity");
        congratQuizActivity.playSound();
        congratQuizActivity.disposable.dispose();
        RxScreenshotManager screenshotManager = congratQuizActivity.getScreenshotManager();

        Single<Screenshot> screenshot = screenshotManager.makeScreenshot();


        ScreenshotShareConsumer onSucess = new ScreenshotShareConsumer(congratQuizActivity);
        CongratQuizErrorConsumer onError = new CongratQuizErrorConsumer(congratQuizActivity);

        Objects.requireNonNull(screenshot);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSucess, onError);
        screenshot.subscribe(observer);

        Intrinsics.checkNotNullExpressionValue(observer,
                "screenshotManager\n            .makeScreenshot()\n            .subscribe(\n                ::handleScreenshot,\n                ::handleScreenshotError\n            )");
        congratQuizActivity.disposable = observer;
    }
}
