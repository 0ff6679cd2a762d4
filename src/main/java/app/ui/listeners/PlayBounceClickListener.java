/*
 * Handles a click on a dialog button in SuperActivity. The dialog is closed before fetchAll runs
 * on the activity's view model, and the bounce animation then starts on btnPlay.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;

import androidx.appcompat.app.AlertDialog;
import me.myatminsoe.mdetect.MMButtonView;

/**
 * Dismisses the given dialog, reloads the view-model data, then bounces the play button.
 */
public final class PlayBounceClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final SuperActivity activity;

    public PlayBounceClickListener(AlertDialog adDialog, SuperActivity superActivity) {
        dialog = adDialog;
        activity = superActivity;
    }

    @Override
    public final void onClick(View view) {
        final AlertDialog adDialog = dialog;
        adDialog.dismiss();
        activity.getViewModel().fetchAll();
        // The animation is loaded from R.anim.bounce on every click rather than kept between
        // clicks.
        Animation bounce = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        MMButtonView mMButtonView = (MMButtonView) activity.findViewById(R.id.btnPlay);
        mMButtonView.startAnimation(bounce);
    }
}
