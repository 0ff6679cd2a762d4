package app.ui.listeners;

import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.data.PaperStorage;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import androidx.appcompat.app.AlertDialog;
import me.myatminsoe.mdetect.MMTextView;
import me.myatminsoe.mdetect.MDetect;

/**
 * Starts one lucky-wheel spin, or shows a daily-limit dialog when the stored profile has no spins
 * left.
 */
public final class SpinWheelClickListener implements View.OnClickListener {
    private final LuckyWheelActivity activity;

    public SpinWheelClickListener(LuckyWheelActivity luckyWheelActivity) {
        activity = luckyWheelActivity;
    }


    @Override
    public final void onClick(View view) {
        LuckyWheelActivity this_$receiver = activity;
        // A spin_count of zero or less blocks the spin. This class reads the count but never
        // changes it.
        if (!(PaperStorage.INSTANCE.getUserProfile().getSpin_count() > 0)) {
            String limit = MDetect.getText("Today, your playing count is over");
            // dialogView is kept on the activity, so each blocked tap replaces the view inflated
            // before.
            this_$receiver.dialogView = this_$receiver.getLayoutInflater().inflate(R.layout.layout_limit_dialog, null);
            AlertDialog.Builder adBuilder = new AlertDialog.Builder(this_$receiver);
            adBuilder.setView(this_$receiver.dialogView);
            AlertDialog limitDialog = adBuilder.create();
            Window window = limitDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            // Not cancelable, so the OK button is the only way to close it.
            limitDialog.setCancelable(false);
            View barView = this_$receiver.dialogView;
            MMTextView btnTitle = barView == null ? null : (MMTextView) barView.findViewById(R.id.tv_daily_title);
            if (btnTitle != null) {
                btnTitle.setText("Daily Limit reached");
            }
            View rb3 = this_$receiver.dialogView;
            MMTextView tv_daily_desc = rb3 == null ? null : (MMTextView) rb3.findViewById(R.id.tv_daily_desc);
            if (tv_daily_desc != null) {
                String overDesc = limit;
                tv_daily_desc.setText(overDesc);
            }
            View okBtn = this_$receiver.dialogView;
            final AppCompatTextView btnOk = okBtn == null ? null : (AppCompatTextView) okBtn.findViewById(R.id.btnOK);
            if (btnOk != null) {
                btnOk.setText("OK");
            }
            View btnCancel = this_$receiver.dialogView;
            // The same btnOK view gets the "OK" text and the dismiss handler.
            View bar = btnCancel == null ? null : (AppCompatTextView) btnCancel.findViewById(R.id.btnOK);
            if (bar != null) {
                final View it = bar;
                it.setOnClickListener(new DialogDismissListener(limitDialog));
            }
            // Showing a dialog while the activity is finishing can fail for lack of a valid
            // window, so it is skipped then.
            if (!this_$receiver.isFinishing()) {
                limitDialog.show();
            }
        } else {
            // The play button stays hidden for the whole spin. LuckyWheelAnimationListener
            // receives the picked index.
            AppCompatImageView appCompatImageView = (AppCompatImageView) this_$receiver.findViewById(R.id.btnPlaySpin);
            appCompatImageView.setVisibility(View.GONE);
            try {
                int index = this_$receiver.pickRandomAngle();
                // Starts at the previous stop angle and ends 3600 degrees (ten turns) past the
                // picked angle. For example, last 90 and picked 45 spins from 90 to 3645 over 3000
                // ms. Pivot type 1 with 0.5 turns the wheel about its own centre, and fillAfter
                // keeps it at the end angle.
                this_$receiver.rotateAnimation = new RotateAnimation(this_$receiver.lastIndex, this_$receiver.wheelAngles[index].intValue() + 3600, 1, 0.5F, 1, 0.5F);
                this_$receiver.getRotateAnimation().setDuration(3000L);
                this_$receiver.getRotateAnimation().setFillAfter(true);
                AppCompatImageView appCompatImageView1 = (AppCompatImageView) this_$receiver.findViewById(R.id.lwv);
                appCompatImageView1.startAnimation(this_$receiver.getRotateAnimation());
                this_$receiver.getRotateAnimation().setAnimationListener(new LuckyWheelAnimationListener(this_$receiver, index));
                // Stores the picked angle without the extra 3600, which points the same way (3645
                // and 45 match), so the next spin starts where this one stops.
                this_$receiver.lastIndex = this_$receiver.wheelAngles[index];
            } catch (Exception exception) {
                // A failed spin is silently ignored
            }
        }
    }
}
