/*
 * Runs a three-minute countdown for the jigsaw game that ticks once per second. Each tick updates
 * the activity's elapsedTime, decrements its timeLimit counter and refreshes the progress bar and
 * the seconds label. In the last eleven seconds, each tick also plays the warning sound through
 * the activity's mediaPlayer field and bounces the timer icon. On finish it stops the timer, the
 * animation and the player, and, if the view model is still active, submits zero points with a
 * hash for the current player and flags loading. The activity's viewModel must be set before the
 * timer finishes.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.data.PaperStorage;
import app.data.ToastUtils;

public final class JigsawCountdownTimer extends CountDownTimer {
    public final JigsawGameActivity activity;

    public JigsawCountdownTimer(JigsawGameActivity jigsawGameActivity) {
        // 180000 ms in total with a 1000 ms interval, so onTick runs about once a second for three
        // minutes.
        super(180000, 1000);
        this.activity = jigsawGameActivity;
    }

    @Override
    public void onFinish() {
        // Cancels whatever timer the activity has stored, so no further ticks arrive from it.
        CountDownTimer countDownTimer = this.activity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ((AppCompatImageView) this.activity.findViewById(R.id.imv_timers)).clearAnimation();
        MediaPlayer mediaPlayer = this.activity.mediaPlayer;
        if (mediaPlayer != null) {
            // Releases the warning sound player if one was created during the final seconds.
            mediaPlayer.release();
        }
        // One last decrement after the final tick, but the bar is then forced to 0 whatever
        // timeLimit now holds.
        this.activity.timeLimit--;
        ((LinearProgressIndicator) this.activity.findViewById(R.id.timer_progress_bar)).setProgress(0);
        JigsawGameViewModel jigsawGameViewModel = this.activity.viewModel;
        if (jigsawGameViewModel == null) {
            // A missing viewModel raises an uninitialized-property exception rather than a plain
            // null pointer error.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else if (jigsawGameViewModel.active) {
            if (jigsawGameViewModel != null) {
                // pointsCap is reset to 0 before the update, so a game that runs out of time
                // always reports zero points.
                jigsawGameViewModel.pointsCap = 0;
                // The hash is computed from the stored message joined with a fixed string, and it
                // travels with the points update.
                String s = ToastUtils.hash(Intrinsics.stringPlus(PaperStorage.INSTANCE.getMessage(), "Y2xvdWRzYXlhZ3lpc2VjdXJlc2VjcmV0"));
                JigsawGameViewModel viewModel = this.activity.viewModel;
                if (viewModel != null) {
                    int player_id = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
                    JigsawGameViewModel viewModel3 = this.activity.viewModel;
                    if (viewModel3 != null) {
                        // Passes the player's id, the zeroed pointsCap and the hash to the view
                        // model.
                        viewModel.updateGamePoints(player_id, viewModel3.pointsCap, s);
                        JigsawGameViewModel viewModel4 = this.activity.viewModel;
                        if (viewModel4 != null) {
                            // Posts true to loading so that observers of that live data react once
                            // the update has been requested.
                            viewModel4.loading.postValue(Boolean.TRUE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onTick(long millisUntilFinished) {
        // Under 11000 ms the label reads 10 s or less; for example, 10950 ms shows "10 s" and
        // triggers the warning sound and the bounce.
        if (millisUntilFinished < ((long) 11000)) {
            Objects.requireNonNull(activity);
            // A new player is created on every warning tick and stored in the same field,
            // replacing the previous reference.
            activity.mediaPlayer = MediaPlayer.create(activity, R.raw.warning_sound);
            MediaPlayer mediaPlayer = this.activity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(new JigsawCompletionListener(this.activity));
            }
            MediaPlayer mediaPlayer2 = this.activity.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.start();
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.bounce);
            ((AppCompatImageView) this.activity.findViewById(R.id.imv_timers)).startAnimation(loadAnimation);
        }
        // On API 24 and above the bar animates to its new value; older versions set it directly in
        // the branch below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The label truncates to whole seconds, so 10999 ms becomes "10 s".
            this.activity.elapsedTime = millisUntilFinished;
            // timeLimit drops by one each tick and doubles as the progress value; for example, 90
            // becomes 89 and the bar shows 89.
            int i = activity.timeLimit - 1;
            activity.timeLimit = i;
            ((LinearProgressIndicator) activity.findViewById(R.id.timer_progress_bar)).setProgress(i, true);
            ((TextView) this.activity.findViewById(R.id.tv_timer)).setText((millisUntilFinished / (long) 1000) + " s");
            // Returning here keeps the branch below from decrementing timeLimit a second time.
            return;
        }
        // Performs the same updates as above, but uses the non-animated progress call.
        this.activity.elapsedTime = millisUntilFinished;
        activity.timeLimit--;
        ((LinearProgressIndicator) activity.findViewById(R.id.timer_progress_bar)).setProgress(activity.timeLimit);
        ((TextView) activity.findViewById(R.id.tv_timer)).setText((millisUntilFinished / (long) 1000) + " s");
    }
}
