/*
 * When run, stops and hides the celebration animation, shows the free spin congratulation dialog
 * and makes the spin button visible again.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FreeSpinRunnable implements Runnable {
    public final LuckyWheelActivity activity;

    public FreeSpinRunnable(LuckyWheelActivity luckyWheelActivity) {
        this.activity = luckyWheelActivity;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).cancelAnimation();
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).setVisibility(View.GONE);
        // The dialog is skipped while the activity is finishing, because a dialog cannot be
        // attached to a window that is going away. The spin button is restored either way.
        if (!activity.isFinishing()) {
            LuckyWheelActivity.showCongratDialog(activity, "You got free spin");
        }
        ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
    }
}
