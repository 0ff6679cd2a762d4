/*
 * Picasso target for the quiz photo. On success it shows the bitmap, hides the progress bar,
 * animates the answer buttons, starts the question timer, and then starts a new
 * QuizGameCountdownTimer before enabling the answers. On failure it hides the progress bar,
 * disables the answers, shows the next button and toasts an error. onPrepareLoad does nothing.
 */
package app.ui.listeners;

import android.view.View;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.QuizGameActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.data.ToastUtils;

public final class QuizPhotoCallback implements Target {

    public final QuizGameActivity activity;

    @Override
    public final void onBitmapFailed(Exception exception, Drawable drawable) {
        ((ProgressBar)this.activity.findViewById(R.id.photoPg)).setVisibility(View.GONE);
        // Without a photo, the question cannot be answered; the user can only move on through the
        // next button.
        this.activity.disableAnswerButtons();
        QuizGameActivity.showNextButton(this.activity);
        ToastUtils.showToast(this.activity, "Photo Error");
    }

    @Override
    public final void onPrepareLoad(Drawable drawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        ((AppCompatImageView)this.activity.findViewById(R.id.imv_photo)).setImageBitmap(bitmap);
        ((ProgressBar)this.activity.findViewById(R.id.photoPg)).setVisibility(View.GONE);
        this.activity.animateAnswerButtons();
        this.activity.startQuestionTimer();
        // The new timer replaces activity.questionTimer, which is the timer an answer tap cancels,
        // so it must be assigned before the buttons are enabled on the following line.
        QuizGameCountdownTimer quizGameCountdownTimer = new QuizGameCountdownTimer(activity);
        activity.questionTimer = quizGameCountdownTimer;
        quizGameCountdownTimer.start();
        this.activity.enableAnswerButtons();
    }

    /**
     * Picasso holds a Target only weakly, so this object must stay strongly referenced elsewhere
     * while loading, or its callbacks may never arrive.
     */
    public QuizPhotoCallback(QuizGameActivity quizGameActivity) {
        this.activity = quizGameActivity;
    }
}
