/*
 * Runs a three-second countdown for the answer dialog held in the activity's backDialogView. Each
 * tick saves the remaining milliseconds in timerStartTime and shows the whole seconds left in
 * tvTimerAns. On finish it cancels the activity's pendingTimer, hides the seconds text and shows
 * the close image. Every view change is skipped when backDialogView is null.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class QuizAnswerTimer extends CountDownTimer {

    public final QuizGameActivity activity;

    public QuizAnswerTimer(QuizGameActivity quizGameActivity) {
        // The timer lasts 3000 ms and ticks about every 1000 ms.
        super(3000L, 1000L);
        this.activity = quizGameActivity;
    }

    @Override
    public void onFinish() {
        // pendingTimer must be set by the time this finishes; if it is null, an
        // UninitializedPropertyAccessException is thrown before any view changes, so the close
        // image never appears.
        if (this.activity.pendingTimer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("timerAnswer");
            throw null;
        }
        this.activity.pendingTimer.cancel();
        ImageView imageView = null;
        View view = this.activity.backDialogView;
        TextView textView = view == null ? null : (TextView)view.findViewById(R.id.tvTimerAns);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        if ((view = this.activity.backDialogView) != null) {
            imageView = (ImageView)view.findViewById(R.id.imvCloseAnswer);
        }
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressLint(value={"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        activity.timerStartTime = millisUntilFinished;
        TextView textView = null;
        // Integer division rounds down, so 2990 ms left shows "2 s", and values under 1000 show "0
        // s".
        long seconds = millisUntilFinished / 1000;
        View view = activity.backDialogView;
        if (view != null) {
            textView = (TextView)view.findViewById(R.id.tvTimerAns);
        }
        if (textView != null) {
            textView.setText(seconds + " s");
        }
    }
}
