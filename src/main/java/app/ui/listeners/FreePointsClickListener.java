/*
 * Handles a tap that closes the free-points alert dialog, plays the bounce_more animation on the
 * activity's btnFreePts button and makes the tapped view visible.
 */
package app.ui.listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreePointsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final CongratulationsActivity congratulationsActivity;

    public FreePointsClickListener(AlertDialog dlg, CongratulationsActivity activity) {
        dialog = dlg;
        congratulationsActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(congratulationsActivity, "congratulationsActivity");
        dialog.dismiss();
        // The animated button is looked up by id on the activity at each click rather than taken
        // from the clicked view, so the two can be different views.
        Animation animation = AnimationUtils.loadAnimation(congratulationsActivity, R.anim.bounce_more);
        ((AppCompatButton) congratulationsActivity.findViewById(R.id.btnFreePts)).startAnimation(animation);
        // The tapped view is set visible after the dialog is gone and the animation has started.
        view.setVisibility(View.VISIBLE);
    }
}
