/*
 * Shows the retry offer on the congratulation screen after its button is tapped. The tap stops the
 * button animation, hides the tapped view and plays a sound. It then inflates the try-again layout
 * into the activity's shared placeholderView, wraps it in a non-cancellable AlertDialog with a
 * transparent background, and fills in its texts. Its two buttons get listeners that both receive
 * the dialog and the activity: Cancel gets DismissBounceClickListener and Watch gets
 * CongratRewardClickListener. The dialog is shown only while the activity is not finishing.
 */
package app.ui.listeners;

import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;

import kotlin.jvm.internal.Intrinsics;
import me.myatminsoe.mdetect.MDetect;
import me.myatminsoe.mdetect.MMTextView;

public final class CongratQuizRetryListener implements View.OnClickListener {
    public final CongratQuizActivity activity;

    public CongratQuizRetryListener(CongratQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Checks the field captured at construction, not the clicked view; a null activity throws
        // here before any UI work.
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.stopButtonAnimation();
        // Hides whichever view was clicked, so a second tap on the same button is not possible
        // until something shows it again.
        view.setVisibility(View.GONE);
        activity.playSound();
        // The description text goes through MDetect.getText before it is set, as the other
        // translated text in these listeners does.
        String message = MDetect.INSTANCE.getText("You need to watch full video Ads");
        // Stored on the activity rather than in a local variable, so every lookup below reads the
        // latest inflated view through activity.placeholderView.
        activity.placeholderView = activity.getLayoutInflater().inflate(R.layout.layout_try_again_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(activity.placeholderView);
        AlertDialog alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside taps cannot close it, so only the Cancel or Watch listeners can
        // end it.
        alertDialog.setCancelable(false);
        View titleView = activity.placeholderView;
        AppCompatTextView appCompatTextView = null;
        if (titleView == null) {
            titleView = null;
        } else {
            titleView = titleView.findViewById(R.id.tv_title_try);
        }
        // The layout must declare these ids with the cast view types (MMTextView for the texts,
        // AppCompatButton for btnTryAgain, AppCompatTextView for btnNext), or the casts throw
        // ClassCastException.
        if (titleView != null) {
            ((MMTextView) titleView).setText("Free 250 Points and 1 Diamond");
        }
        View descriptionView = activity.placeholderView;
        if (descriptionView == null) {
            descriptionView = null;
        } else {
            descriptionView = descriptionView.findViewById(R.id.tv_title_try_desc);
        }
        if (descriptionView != null) {
            ((MMTextView) descriptionView).setText(message);
        }
        View cancelTextView = activity.placeholderView;
        if (cancelTextView == null) {
            cancelTextView = null;
        } else {
            cancelTextView = cancelTextView.findViewById(R.id.btnTryAgain);
        }
        // btnTryAgain is relabelled Cancel here, and its click listener is set from a second
        // lookup of the same id.
        if (cancelTextView != null) {
            ((AppCompatButton) cancelTextView).setText("Cancel");
        }
        View cancelClickView = activity.placeholderView;
        if (cancelClickView == null) {
            cancelClickView = null;
        } else {
            cancelClickView = cancelClickView.findViewById(R.id.btnTryAgain);
        }
        if (cancelClickView != null) {
            ((AppCompatButton) cancelClickView).setOnClickListener(new DismissBounceClickListener(alertDialog, activity));
        }
        View watchTextView = activity.placeholderView;
        if (watchTextView == null) {
            watchTextView = null;
        } else {
            watchTextView = watchTextView.findViewById(R.id.btnNext);
        }
        // btnNext is relabelled Watch, and its click handling is left to
        // CongratRewardClickListener.
        if (watchTextView != null) {
            ((AppCompatTextView) watchTextView).setText("Watch");
        }
        View watchClickView = activity.placeholderView;
        if (watchClickView == null) {
            watchClickView = null;
        } else {
            watchClickView = watchClickView.findViewById(R.id.btnNext);
        }
        if (watchClickView != null) {
            appCompatTextView = (AppCompatTextView) watchClickView;
            appCompatTextView.setOnClickListener(new CongratRewardClickListener(alertDialog, activity));
        }
        // Skips showing when the activity is finishing, because a dialog cannot be attached to a
        // window that is going away.
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }
}
