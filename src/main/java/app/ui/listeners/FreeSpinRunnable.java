package app.ui.listeners;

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
        LuckyWheelActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).cancelAnimation();
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).setVisibility(8);
        if (!activity.isFinishing()) {
            LuckyWheelActivity.showCongratDialog(activity, "You got free spin");
        }
        ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
    }
}
