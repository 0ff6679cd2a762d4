/*
 * Finishes a lucky wheel spin. It stops and hides the congratulation animation, then shows a
 * dialog with the points of the spin entry at the given position unless the activity is finishing.
 * Finally it sends that value, the stored player id and the given token to the view model.
 */
package app.ui.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import app.data.PaperStorage;

public final class LuckySpinRewardRunnable implements Runnable {
    public final LuckyWheelActivity activity;
    public final int position;
    public final String token;

    public LuckySpinRewardRunnable(LuckyWheelActivity activity, int position, String token) {
        this.activity = activity;
        this.position = position;
        this.token = token;
    }

    @Override
    public final void run() {
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).cancelAnimation();
        ((LottieAnimationView) activity.findViewById(R.id.lottie_congrat)).setVisibility(View.GONE);

        // This check only spares a closing activity the dialog; the points request below is sent
        // either way.
        if (!activity.isFinishing())
            LuckyWheelActivity.showCongratDialog(activity,
                    "You got " + ((SpinDataVO) PaperStorage.INSTANCE.getSpinData().get(position)).getValue() + " points");

        // position indexes the stored spin data list, so it must lie within its bounds; the same
        // entry is read again here for the value sent.
        activity.getViewModel().luckyWheelSpinAndPoints(
                PaperStorage.INSTANCE.getUserProfile().getPlayer_id(),
                ((SpinDataVO) PaperStorage.INSTANCE.getSpinData().get(position)).getValue(),
                token
        );
    }
}
