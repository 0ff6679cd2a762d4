/*
 * Runs when the user taps the control it is attached to: it stops the activity's button animation,
 * hides the tapped view, plays a sound, then builds a dialog from layout_try_again_dialog. The
 * dialog's title, description and two buttons are filled in. btnTryAgain becomes "Cancel" and gets
 * a FreePointsClickListener, and btnNext becomes "Watch" and gets a
 * CongratulationsRewardClickListener. Both listeners receive the same dialog and activity, so
 * either can act on the dialog.
 */
package app.ui.listeners;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratulationsActivity;

import me.myatminsoe.mdetect.MMTextView;

public final class CongratulationsAdDialogListener implements View.OnClickListener {

    public final CongratulationsActivity activity;
    private void handleClick(View view) {
        activity.stopButtonAnimation();
        view.setVisibility(View.GONE);
        activity.playSound();
        String string = "You need to watch full video Ads";
        // Only the description goes through MDetect.getText. The title string is shown exactly as
        // written.
        String translatedText = me.myatminsoe.mdetect.MDetect.getText(string);
        // The inflated view is stored on the activity's placeholderView field rather than in a
        // local, and every lookup below reads it back from there, so replacing that field between
        // steps would change which views get filled.
        activity.placeholderView = activity.getLayoutInflater().inflate(R.layout.layout_try_again_dialog, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(activity.placeholderView);
        androidx.appcompat.app.AlertDialog adDialog = builder.create();
        // Making the window background transparent lets the inflated layout supply the dialog's
        // visible shape instead of the default dialog frame.
        Window window = adDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // The back key and touches outside cannot close the dialog, so it stays until code holding
        // adDialog dismisses it; both button listeners are given that reference.
        adDialog.setCancelable(false);
        String title = "Free 250 Points and 1 Diamond";
        View dialogView = activity.placeholderView;
        MMTextView titleView = dialogView == null ? null : (MMTextView)dialogView.findViewById(R.id.tv_title_try);
        if (titleView != null) {
            titleView.setText(title);
        }
        MMTextView descriptionView = dialogView == null ? null : (MMTextView)dialogView.findViewById(R.id.tv_title_try_desc);
        if (descriptionView != null) {
            descriptionView.setText(translatedText);
        }
        AppCompatButton cancelText = dialogView == null ? null : (AppCompatButton)dialogView.findViewById(R.id.btnTryAgain);
        if (cancelText != null) {
            cancelText.setText("Cancel");
        }
        // This is the same btnTryAgain view found just above, looked up again only to attach the
        // listener; the same repeat happens for btnNext below.
        AppCompatButton cancelButton = dialogView == null ? null : (AppCompatButton)dialogView.findViewById(R.id.btnTryAgain);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new FreePointsClickListener(adDialog, activity));
        }
        AppCompatTextView watchText = dialogView == null ? null : (AppCompatTextView)dialogView.findViewById(R.id.btnNext);
        if (watchText != null) {
            watchText.setText("Watch");
        }
        AppCompatTextView watchButton = dialogView == null ? null : (AppCompatTextView)dialogView.findViewById(R.id.btnNext);
        if (watchButton != null) {
            watchButton.setOnClickListener(new CongratulationsRewardClickListener(adDialog, activity));
        }
        // Showing a dialog on an activity that is already finishing can fail because its window
        // token is going away, so the dialog is simply never shown in that case.
        if (!activity.isFinishing()) {
            adDialog.show();
        }
    }

    public CongratulationsAdDialogListener(CongratulationsActivity congratulationsActivity) {
        this.activity = congratulationsActivity;
    }

    @Override
    public final void onClick(View view) {
        this.handleClick(view);
    }
}
