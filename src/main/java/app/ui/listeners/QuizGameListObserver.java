/*
 * Redraws the quiz whenever the observed question list changes, passing the new list and the view
 * model's current questionPosition to QuizGameActivity.showQuestion.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuizGameListObserver implements Observer<List> {
    public final QuizGameActivity activity;

    public QuizGameListObserver(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    @Override
    public final void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A null list fails with an exception here, before it can reach showQuestion.
        Intrinsics.checkNotNullExpressionValue(list, "list");
        activity.showQuestion(list, activity.getViewModel().questionPosition);
    }
}
