/*
 * LiveData observer that maps each lucky-wheel result onto the activity's progress bar and spin
 * button. Idle, Initial and Empty show the progress bar. Each success state (spin, game-points
 * update, diamond spin) clears the view model's spin-in-progress flag, caches the returned player
 * profile in PaperStorage and swaps the progress bar for the spin button. Each failure state only
 * swaps the views, and a result of any other type changes nothing.
 */
package app.ui.listeners;

import android.view.View;

import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import app.data.PaperStorage;
import app.game.result.LuckyWheelResult;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

public final class LuckyWheelStateObserver implements Observer<LuckyWheelResult> {

    public final LuckyWheelActivity activity;

    public LuckyWheelStateObserver(LuckyWheelActivity luckyWheelActivity) {
        this.activity = luckyWheelActivity;
    }

    @Override
    public final void onChanged(LuckyWheelResult result) {
        // Loading-like states only reveal the progress bar; the spin button is not hidden here, so
        // it keeps whatever visibility an earlier state left.
        if (result instanceof LuckyWheelResult.Idle) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.LuckyWheelSpinSuccess) {
            // The cast is needed to reach the response data that carries the updated player.
            LuckyWheelResult.LuckyWheelSpinSuccess success = (LuckyWheelResult.LuckyWheelSpinSuccess) result;
            // Only the success branches clear spinInProgress. Error branches only restore the views
            // and leave the flag as it was.
            activity.getViewModel().spinInProgress = false;
            UserProfileInfoVO userProfile = success.data.player;
            // A null player keeps the profile cached earlier instead of overwriting it.
            if (userProfile != null) {
                PaperStorage.INSTANCE.setUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.LuckyWheelSpinFailure) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.Initial) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.GamePointsUpdateSuccess) {
            // A game-points update takes the same path as a successful spin, so it also clears the
            // flag and brings back the spin button.
            LuckyWheelResult.GamePointsUpdateSuccess success = (LuckyWheelResult.GamePointsUpdateSuccess) result;
            activity.getViewModel().spinInProgress = false;
            // As with a spin, a null player leaves the stored profile unchanged.
            UserProfileInfoVO userProfile = success.data.player;
            if (userProfile != null) {
                PaperStorage.INSTANCE.setUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.GamePointsUpdateFailure) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.Empty) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.SpinDiamondSuccess) {
            // Diamond spins follow the same success path; the three success branches differ only
            // in the result type they cast to.
            LuckyWheelResult.SpinDiamondSuccess success = (LuckyWheelResult.SpinDiamondSuccess) result;
            activity.getViewModel().spinInProgress = false;
            UserProfileInfoVO userProfile = success.data.player;
            if (userProfile != null) {
                PaperStorage.INSTANCE.setUserProfile(userProfile);
            }
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        } else if (result instanceof LuckyWheelResult.SpinDiamondFailure) {
            ((ProgressBar) activity.findViewById(R.id.pg)).setVisibility(View.GONE);
            ((AppCompatImageView) activity.findViewById(R.id.btnPlaySpin)).setVisibility(View.VISIBLE);
        }
    }
}
