package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import kotlin.jvm.internal.Intrinsics;

public final class JigsawQuitClickListener implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final AlertDialog dialog;

    public JigsawQuitClickListener(JigsawGameActivity jigsawGameActivity, AlertDialog dialog) {
        this.activity = jigsawGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JigsawGameActivity jigsawGameActivity = this.activity;
        AppCompatDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(jigsawGameActivity, "jigsawGameActivity");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        jigsawGameActivity.playTimeUpSound();
        dialog.dismiss();
        CountDownTimer countDownTimer = jigsawGameActivity.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        JigsawGameActivity.puzzleBitmap = null;
        jigsawGameActivity.finish();
    }
}
