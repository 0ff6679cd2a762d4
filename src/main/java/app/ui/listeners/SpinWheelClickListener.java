/*
 * Handles a tap on the lucky wheel's spin button, and the spin_count of the profile in
 * PaperStorage decides what happens. A count of zero or less shows a non-cancelable daily-limit
 * dialog whose OK button dismisses it. A positive count hides the spin button and rotates the
 * wheel image lwv to an angle chosen by the activity. LuckyWheelAnimationListener receives the
 * chosen index, and lastIndex carries the stop angle into the next spin.
 */
package app.ui.listeners;

import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.PaperStorage;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import androidx.appcompat.app.AlertDialog;
import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

public final class SpinWheelClickListener implements View.OnClickListener {
    private final LuckyWheelActivity activity;

    public SpinWheelClickListener(LuckyWheelActivity luckyWheelActivity) {
        activity = luckyWheelActivity;
    }


    @Override
    public final void onClick(View view) {
        if (!(PaperStorage.INSTANCE.getUserProfile().getSpin_count() > 0)) {
            String limit = MDetect.getText("Today, your playing count is over");
            // The inflated view replaces any earlier one in activity.dialogView, and the lookups
            // below read it back from there.
            activity.dialogView = activity.getLayoutInflater().inflate(R.layout.layout_limit_dialog, null);
            AlertDialog.Builder adBuilder = new AlertDialog.Builder(activity);
            adBuilder.setView(activity.dialogView);
            AlertDialog limitDialog = adBuilder.create();
            Window window = limitDialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            limitDialog.setCancelable(false);
            View dialogView = activity.dialogView;
            MMTextView titleView = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_daily_title);
            if (titleView != null) {
                titleView.setText("Daily Limit reached");
            }
            MMTextView tv_daily_desc = dialogView == null ? null : (MMTextView) dialogView.findViewById(R.id.tv_daily_desc);
            if (tv_daily_desc != null) {
                tv_daily_desc.setText(limit);
            }
            final AppCompatTextView okText = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.btnOK);
            if (okText != null) {
                okText.setText("OK");
            }
            // btnOK is looked up a second time to attach the dismiss listener. It is the same view
            // whose text was set above.
            View okButton = dialogView == null ? null : (AppCompatTextView) dialogView.findViewById(R.id.btnOK);
            if (okButton != null) {
                okButton.setOnClickListener(new DialogDismissListener(limitDialog));
            }
            // Showing a dialog on a finishing activity can fail with a bad window token, so the
            // dialog is skipped in that case.
            if (!activity.isFinishing()) {
                limitDialog.show();
            }
        } else {
            AppCompatImageView appCompatImageView = (AppCompatImageView) activity.findViewById(R.id.btnPlaySpin);
            appCompatImageView.setVisibility(View.GONE);
            // The spin button is already hidden when this block runs, and everything from picking
            // the angle to saving lastIndex happens inside it.
            try {
                // pickRandomAngle returns an index into wheelAngles, and the same index is passed
                // to the animation listener.
                int index = activity.pickRandomAngle();
                // Starts at the previous stop angle and ends 3600 degrees (ten turns) past the
                // picked angle. For example, last 90 and picked 45 spins from 90 to 3645 over 3000
                // ms. Pivots at 0.5 relative to itself turn the wheel about its own centre, and
                // fillAfter keeps it at the end angle.
                activity.rotateAnimation = new RotateAnimation(activity.lastIndex, activity.wheelAngles[index].intValue() + 3600, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                activity.getRotateAnimation().setDuration(3000L);
                activity.getRotateAnimation().setFillAfter(true);
                AppCompatImageView appCompatImageView1 = (AppCompatImageView) activity.findViewById(R.id.lwv);
                appCompatImageView1.startAnimation(activity.getRotateAnimation());
                activity.getRotateAnimation().setAnimationListener(new LuckyWheelAnimationListener(activity, index));
                // lastIndex stores the angle without the 3600 added. Ten full turns end where the
                // plain angle points: with 45 picked, the wheel stops at 3645 and the next spin
                // starts from 45, which is the same position.
                activity.lastIndex = activity.wheelAngles[index];
            } catch (Exception exception) {
                // A failed spin is silently ignored
            }
        }
    }
}
