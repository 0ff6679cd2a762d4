package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class QuizGameListObserver implements Observer {
    public final QuizGameActivity activity;

    public QuizGameListObserver(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        QuizGameActivity quizGameActivity = this.activity;
        List list = (List) obj;
        int i = QuizGameActivity.defaultIndex;
        Intrinsics.checkNotNullParameter(quizGameActivity, "quizGameActivity");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        quizGameActivity.showQuestion(list, quizGameActivity.getViewModel().score);
    }
}
