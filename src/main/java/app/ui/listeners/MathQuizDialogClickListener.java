package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

/**
 * Handles a click in a math quiz dialog. It plays the times-up sound, then dismisses the dialog
 * passed in at construction. The clicked view is ignored.
 */
public final class MathQuizDialogClickListener implements View.OnClickListener {
    public final MathQuizActivity activity;
    public final e.b.c.g_2 dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MathQuizActivity mathQuizActivity = this.activity;
        e.b.c.r_2 dialogWindow = this.dialog;
        int index = MathQuizActivity.defaultIndex;
        l.t.b.p_2.e(mathQuizActivity, "this$0");
        l.t.b.p_2.e(dialogWindow, "$this_apply");
        mathQuizActivity.playTimesUpSound();
        dialogWindow.dismiss();
    }

    public MathQuizDialogClickListener(MathQuizActivity mathQuizActivity, e.b.c.g_2 alertDialog) {
        super();
        this.activity = mathQuizActivity;
        this.dialog = alertDialog;
    }
}
