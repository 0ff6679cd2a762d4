/*
 * Plays the lucky-wheel sound while the spin animation runs and hands out the result when it ends.
 * onAnimationStart creates a player from the wheel sound, stores it in activity.mediaPlayer and
 * starts it. onAnimationEnd stops whatever player that field holds, reads the spin slot at
 * position from the stored spin data, shows and plays the congratulation Lottie view, and 2000 ms
 * later posts one of three runnables on the main looper, chosen by the slot type. The two
 * callbacks share only that mediaPlayer field.
 */
package app.ui.listeners;

import android.view.View;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.models.vos.SpinDataVO;
import com.jalnotra.knowledgebox.views.activities.LuckyWheelActivity;

import java.util.Objects;

import app.data.PaperStorage;
import app.data.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LuckyWheelAnimationListener implements Animation.AnimationListener {
    /**
     * Index into PaperStorage.getSpinData(); it must be within that list or the lookup in
     * onAnimationEnd throws IndexOutOfBoundsException.
     */
    public final int position;
    public final LuckyWheelActivity activity;

    public LuckyWheelAnimationListener(LuckyWheelActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PaperStorage storage = PaperStorage.INSTANCE;
        // Derived as the hash of the stored message followed by a fixed suffix string; only the
        // last branch passes it on, to LuckySpinRewardRunnable.
        String key = ToastUtils.hash(Intrinsics.stringPlus(storage.getMessage(), "Y2xvdWRzYXlhZ3lpc2VjdXJlc2VjcmV0"));
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // The stored entry is cast to SpinDataVO, so the spin data list must hold that type at
        // this index.
        String type = ((SpinDataVO) storage.getSpinData().get(position)).getType();
        // areEqual also accepts a null type, which matches neither name and falls to the last
        // branch. Example: "free" sets spinInProgress and runs FreeSpinRunnable, "diamond" runs
        // SpinResultRunnable with the position, and any other type such as "points" runs
        // LuckySpinRewardRunnable with the position and the key.
        if (Intrinsics.areEqual(type, "free")) {
            activity.getViewModel().spinInProgress = true;
            int i = R.id.lottie_congrat;
            ((LottieAnimationView) activity.findViewById(i)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) activity.findViewById(i)).playAnimation();
            // Each branch waits 2000 ms on the main looper after starting the congratulation
            // animation, so the reward runs on the UI thread while that animation is playing.
            new Handler(Looper.getMainLooper()).postDelayed(new FreeSpinRunnable(activity), 2000L);
        } else if (Intrinsics.areEqual(type, "diamond")) {
            int i = R.id.lottie_congrat;
            ((LottieAnimationView) activity.findViewById(i)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) activity.findViewById(i)).playAnimation();
            new Handler(Looper.getMainLooper()).postDelayed(new SpinResultRunnable(activity, position), 2000L);
        } else {
            int i = R.id.lottie_congrat;
            ((LottieAnimationView) activity.findViewById(i)).setVisibility(View.VISIBLE);
            ((LottieAnimationView) activity.findViewById(i)).playAnimation();
            new Handler(Looper.getMainLooper()).postDelayed(new LuckySpinRewardRunnable(activity, position, key), 2000L);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Objects.requireNonNull(activity);
        // MediaPlayer.create returns null when the sound cannot be prepared, so each use below is
        // null-checked and the spin continues silently.
        activity.mediaPlayer = MediaPlayer.create(activity, R.raw.lucky_wheel_sound);
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        if (mediaPlayer != null) {
            // The completion listener is attached before start so it is in place before the sound
            // can finish.
            mediaPlayer.setOnCompletionListener(new SpinSoundCompletionListener(activity));
        }
        MediaPlayer mediaPlayer2 = activity.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.start();
        }
    }
}
