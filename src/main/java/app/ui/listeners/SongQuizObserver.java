package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SongQuizObserver implements Observer {
    public final SongQuizActivity activity;

    public SongQuizObserver(SongQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        SongQuizActivity activity = this.activity;
        List data = (List) obj;
        int i = SongQuizActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(data, "it");
        activity.showQuestion(data, activity.getViewModel().score);
    }
}
