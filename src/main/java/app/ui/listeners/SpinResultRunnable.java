/*
 * Runs after a lucky wheel spin. It stops and hides the congratulation animation, shows the reward
 * dialog while the activity is not finishing, and sends the won diamonds to the view model. The
 * stored index selects an entry of the persisted spin data, and that entry's value feeds both the
 * message and the update.
 */
package app.ui.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.viewmodels.LuckyWheelViewModel;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import app.data.PaperStorage;
import app.util.AppUtils;

public final class SpinResultRunnable implements Runnable {
    public final LuckyWheelActivity activity;
    public final int index;

    public SpinResultRunnable(LuckyWheelActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void run() {
        int index = this.index;
        String resultString;
        ((LottieAnimationView)activity.findViewById(R.id.lottie_congrat)).cancelAnimation();
        ((LottieAnimationView)activity.findViewById(R.id.lottie_congrat)).setVisibility(View.GONE);

        // The dialog is skipped on a finishing activity, but the diamond update below still runs
        // in that case.
        if(!activity.isFinishing()){
            // With an entry value of 50, the message reads "You got 50 diamonds".
            resultString = AppUtils.newBuilderFromString("You got ")
                    .append(PaperStorage.INSTANCE.getSpinData().get(index).getValue())
                    .append(" diamonds")
                    .toString();
            LuckyWheelActivity.showCongratDialog(activity, resultString);
        }
        // both branches launch the diamond update in the view model's coroutine scope
        if(activity.getViewModel().spinInProgress) {
            LuckyWheelViewModel viewModel = activity.getViewModel();
            int value = PaperStorage.INSTANCE.getSpinData().get(index).getValue();
            viewModel.updateSpinDiamond(value);
        } else {
            LuckyWheelViewModel viewModel = activity.getViewModel();
            int value = PaperStorage.INSTANCE.getSpinData().get(index).getValue();
            viewModel.updateSpinDiamond(value);
        }
    }
}
