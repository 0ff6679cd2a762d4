/*
 * Closes the congratulation screen's dialog and then plays the bounce_more animation on
 * btnFreePtsQuiz. The animation is loaded anew on each click.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import androidx.appcompat.app.AlertDialog;

/**
 * Click handler that dismisses the given dialog, then bounces the free-points button to draw the
 * user's eye to it.
 */
public final class DismissBounceClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final CongratQuizActivity activity;

    public DismissBounceClickListener(AlertDialog adDialog, CongratQuizActivity congratQuizActivity) {
        dialog = adDialog;
        activity = congratQuizActivity;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce_more);
        AppCompatButton appCompatButton = (AppCompatButton) activity.findViewById(R.id.btnFreePtsQuiz);
        appCompatButton.startAnimation(bounce);
        // The clicked view itself, not the free-points button, is set VISIBLE after the animation
        // starts.
        view.setVisibility(View.VISIBLE);
    }
}
