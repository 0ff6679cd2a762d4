package app.ui.listeners;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.data.PaperStorage;
import app.game.result.LuckyWheelResult;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

/**
 * Maps each of three request stages (loading, success, error) to progress bar and spin button
 * visibility.
 */
public final class LuckyWheelStateObserver implements Observer<LuckyWheelResult> {

    public final LuckyWheelActivity activity;

    public LuckyWheelStateObserver(LuckyWheelActivity luckyWheelActivity) {
        this.activity = luckyWheelActivity;
    }

    @Override
    public final void onChanged(LuckyWheelResult result) {
        LuckyWheelActivity activity = this.activity;
        // 0 is View.VISIBLE and 8 is View.GONE. Loading states show the progress bar but do not
        // hide the spin button. Unmatched results change nothing.
        if (result instanceof LuckyWheelResult.FirstLoading) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.FirstSuccess) {
            LuckyWheelResult.FirstSuccess success = (LuckyWheelResult.FirstSuccess) result;
            // Only the success branches clear isProcessing. Error branches only restore the views
            // and leave the flag as it was.
            activity.getViewModel().isProcessing = false;
            UserProfileInfoVO userProfile = success.data.userProfile;
            // A null profile in the response leaves the stored profile in place.
            if (userProfile != null) {
                PaperStorage.INSTANCE.saveUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.FirstError) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.SecondLoading) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.SecondSuccess) {
            LuckyWheelResult.SecondSuccess success = (LuckyWheelResult.SecondSuccess) result;
            activity.getViewModel().isProcessing = false;
            UserProfileInfoVO userProfile = success.data.userProfile;
            if (userProfile != null) {
                PaperStorage.INSTANCE.saveUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.SecondError) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.ThirdLoading) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.ThirdSuccess) {
            LuckyWheelResult.ThirdSuccess success = (LuckyWheelResult.ThirdSuccess) result;
            activity.getViewModel().isProcessing = false;
            UserProfileInfoVO userProfile = success.data.userProfile;
            if (userProfile != null) {
                PaperStorage.INSTANCE.saveUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        } else if (result instanceof LuckyWheelResult.ThirdError) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(8);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(0);
        }
    }
}
