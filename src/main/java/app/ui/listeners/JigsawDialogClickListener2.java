package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

/**
 * Handles a click in a jigsaw game dialog. It plays the time-up sound, then dismisses the dialog
 * passed in at construction. The clicked view is ignored.
 */
public final class JigsawDialogClickListener2 implements View.OnClickListener {
    public final JigsawGameActivity activity;
    public final e.b.c.g_2 dialog;

    public JigsawDialogClickListener2(JigsawGameActivity jigsawGameActivity, e.b.c.g_2 alertDialog) {
        super();
        this.activity = jigsawGameActivity;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JigsawGameActivity jigsawGameActivity = this.activity;
        e.b.c.r_2 dialogWindow = this.dialog;
        JigsawGameActivity.Companion companion = JigsawGameActivity.Companion;
        l.t.b.p_2.e(jigsawGameActivity, "this$0");
        l.t.b.p_2.e(dialogWindow, "$this_apply");
        jigsawGameActivity.playTimeUpSound();
        dialogWindow.dismiss();
    }
}
