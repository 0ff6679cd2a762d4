package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import e.b.c.g_2;
import e.b.c.r_2;

import kotlin.jvm.internal.Intrinsics;

public final class JigsawQuitClickListener implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final g_2 dialog;

    public JigsawQuitClickListener(JigsawGameActivity jigsawGameActivity, g_2 dialog) {
        this.activity = jigsawGameActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        JigsawGameActivity jigsawGameActivity = this.activity;
        r_2 dialog = this.dialog;
        JigsawGameActivity.Companion companion = JigsawGameActivity.Companion;
        Intrinsics.e(jigsawGameActivity, "this$0");
        Intrinsics.e(dialog, "$this_apply");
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
