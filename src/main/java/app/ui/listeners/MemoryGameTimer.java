/*
 * Runs a 90-second countdown for the memory game and writes the remaining time and a falling
 * progress value into the activity's fields and timer views. In the final seconds each tick also
 * plays a warning sound and bounces the timer layout. On finish it cancels the activity's
 * secondTimer, releases the current backgroundSound and empties the bar. If the view model is
 * enabled, it then submits the score and posts busy.
 */
package app.ui.listeners;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.data.PaperStorage;
import app.memory.MemoryGameViewModel;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class MemoryGameTimer extends CountDownTimer{
        public final  MemoryGameActivity activity;
        public MemoryGameTimer(final MemoryGameActivity activity) {
            // The total is 90000 ms with one tick every 1000 ms, so there are about 90 ticks. For
            // example, the tick at 85000 ms shows "85 s".
            super(90000L, 1000L);
            this.activity=activity;
        }
        
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(final long millisUntilFinished) {
            // Below 11000 ms, about the last ten ticks, each tick creates a new MediaPlayer and
            // puts it in activity.backgroundSound, replacing the earlier reference. So onFinish
            // releases only the most recent player.
            if (millisUntilFinished < 11000L) {
                final MediaPlayer warningSound = MediaPlayer.create(this.activity, R.raw.warning_sound);
                this.activity.backgroundSound = warningSound;
                if (warningSound != null) {
                    // The completion listener is attached only to the player created on this tick,
                    // and only when create returned one.
                    warningSound.setOnCompletionListener(new MemoryGameMediaCompletionListener(this.activity));
                }
                final MediaPlayer backgroundSound = this.activity.backgroundSound;
                if (backgroundSound != null) {
                    backgroundSound.start();
                }
                final Animation loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.bounce);
                ((LinearLayout)this.activity.findViewById(R.id.ll_timer)).startAnimation(loadAnimation);
            }
            // The animated setProgress(int, boolean) needs API 24. Below that, the bar moves
            // without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.activity.elapsedTime = millisUntilFinished;
                // timerProgress drops by one on every tick in both branches. So the starting value
                // the activity sets decides where the bar stands when time runs out.
                this.activity.timerProgress--;
                // Integer division floors the value, so 10999 ms is shown as "10 s".
                final long seconds = millisUntilFinished / 1000;
                ((LinearProgressIndicator)this.activity.findViewById(R.id.timer_progress_bar)).setProgress(this.activity.timerProgress, true);
                ((AppCompatTextView)this.activity.findViewById(R.id.tv_timer_value)).setText(seconds + " s");
            }
            else {
                this.activity.elapsedTime = millisUntilFinished;
                this.activity.timerProgress--;
                final long seconds = millisUntilFinished / 1000;
                ((LinearProgressIndicator)this.activity.findViewById(R.id.timer_progress_bar)).setProgress(this.activity.timerProgress);
                ((AppCompatTextView)this.activity.findViewById(R.id.tv_timer_value)).setText(seconds + " s");
            }
        }
        
        @Override
        public void onFinish() {
            ((LinearLayout)this.activity.findViewById(R.id.ll_timer)).clearAnimation();
            final CountDownTimer timer = this.activity.secondTimer;
            if (timer != null) {
                timer.cancel();
            }
            final MediaPlayer backgroundSound = this.activity.backgroundSound;
            if (backgroundSound != null) {
                backgroundSound.release();
            }
            final MemoryGameActivity activity = this.activity;
            // timerProgress is decremented once more here, but the bar is then set straight to 0,
            // so the field and the bar can differ.
            --activity.timerProgress;
            ((LinearProgressIndicator)activity.findViewById(R.id.timer_progress_bar)).setProgress(0);
            // Points are sent only while the view model is enabled. finalScore is copied from
            // score first, so the request carries the points reached.
            if (this.activity.getViewModel().enabled) {
                activity.getViewModel().finalScore= activity.getViewModel().score;
                final MemoryGameViewModel viewModel = this.activity.getViewModel();
                final int playerId = PaperStorage.INSTANCE.getUserProfile().getPlayer_id();
                final int finalScore = this.activity.getViewModel().finalScore;
                viewModel.updateGamePoints(playerId, finalScore);
                // busy is set with postValue, so observers get TRUE later on the main thread, not
                // during this call.
                this.activity.getViewModel().busy.postValue(Boolean.TRUE);
            }
        }
    }
