/*
 * Whenever the question list changes, passes it to showQuestion together with the view model's
 * current questionPosition, so the position always comes from the view model rather than from the
 * list.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongQuizObserver implements Observer<List> {
    public final SongQuizActivity activity;

    public SongQuizObserver(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List data) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(data, "data");
        activity.showQuestion(data, activity.getViewModel().questionPosition);
    }
}
