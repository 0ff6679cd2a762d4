package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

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
        Intrinsics.checkNotNullParameter(congratQuizActivity, "this$0");
        congratQuizActivity.playSound();
        congratQuizActivity.disposable.dispose();
        i.a.a.i.a screenshotManager = (i.a.a.i.a) congratQuizActivity.screenshotManager.getValue();

        j.a.q_2 screenshot = screenshotManager.a();


        ScreenshotShareConsumer onSucess = new ScreenshotShareConsumer(congratQuizActivity);
        CongratQuizErrorConsumer onError = new CongratQuizErrorConsumer(congratQuizActivity);

        Objects.requireNonNull(screenshot);
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onSucess, onError);
        screenshot.a(observer);

        Intrinsics.checkNotNullExpressionValue(observer,
                "screenshotManager\n            .makeScreenshot()\n            .subscribe(\n                ::handleScreenshot,\n                ::handleScreenshotError\n            )");
        congratQuizActivity.disposable = observer;
    }
}
