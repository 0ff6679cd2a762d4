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

/**
 * Hides the tapped view and offers 250 points and 1 diamond for watching a full video ad.
 */
public final class CongratQuizRetryListener implements View.OnClickListener {
    public final CongratQuizActivity activity;

    public CongratQuizRetryListener(CongratQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The tapped view is hidden so it cannot be tapped again while the dialog is up; nothing
        // here makes it visible again.
        activity.stopButtonAnimation();
        view.setVisibility(View.GONE);
        activity.playSound();
        String message = MDetect.INSTANCE.getText("You need to watch full video Ads");
        // The layout is re-inflated on every tap and stored on the activity. Every lookup below
        // reads that field.
        activity.placeholderView = activity.getLayoutInflater().inflate(R.layout.layout_try_again_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setView(activity.placeholderView);
        AlertDialog alertDialog = dialogBuilder.create();
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back press and outside taps do not close the dialog. The two buttons wired below are its
        // only controls.
        alertDialog.setCancelable(false);
        View view2 = activity.placeholderView;
        AppCompatTextView appCompatTextView = null;
        if (view2 == null) {
            view2 = null;
        } else {
            view2 = view2.findViewById(R.id.tv_title_try);
        }
        if (view2 != null) {
            ((MMTextView) view2).setText("Free 250 Points and 1 Diamond");
        }
        View view3 = activity.placeholderView;
        if (view3 == null) {
            view3 = null;
        } else {
            view3 = view3.findViewById(R.id.tv_title_try_desc);
        }
        if (view3 != null) {
            ((MMTextView) view3).setText(message);
        }
        // btnTryAgain becomes Cancel and btnNext becomes Watch. Both listeners get the dialog and
        // the activity.
        View view4 = activity.placeholderView;
        if (view4 == null) {
            view4 = null;
        } else {
            view4 = view4.findViewById(R.id.btnTryAgain);
        }
        if (view4 != null) {
            ((AppCompatButton) view4).setText("Cancel");
        }
        View view5 = activity.placeholderView;
        if (view5 == null) {
            view5 = null;
        } else {
            view5 = view5.findViewById(R.id.btnTryAgain);
        }
        if (view5 != null) {
            ((AppCompatButton) view5).setOnClickListener(new DismissBounceClickListener(alertDialog, activity));
        }
        View view6 = activity.placeholderView;
        if (view6 == null) {
            view6 = null;
        } else {
            view6 = view6.findViewById(R.id.btnNext);
        }
        if (view6 != null) {
            ((AppCompatTextView) view6).setText("Watch");
        }
        View view7 = activity.placeholderView;
        if (view7 == null) {
            view7 = null;
        } else {
            view7 = view7.findViewById(R.id.btnNext);
        }
        if (view7 != null) {
            appCompatTextView = (AppCompatTextView) view7;
            appCompatTextView.setOnClickListener(new CongratRewardClickListener(alertDialog, activity));
        }
        // Showing a dialog for a finishing activity can throw WindowManager.BadTokenException, so
        // show is skipped then.
        if (!activity.isFinishing()) {
            alertDialog.show();
        }
    }
}
