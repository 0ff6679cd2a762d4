/*
 * Closes a math quiz alert when its view is tapped, playing the activity's times-up sound first.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.MathQuizActivity;

/**
 * Binds one activity to one dialog; every click acts on that same pair.
 */
public final class MathQuizDialogClickListener implements View.OnClickListener {
    public final MathQuizActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "dialog");
        activity.playTimesUpSound();
        dialog.dismiss();
    }

    /**
     * Both references are stored as given; if either is null, that fails only when a click
     * arrives.
     */
    public MathQuizDialogClickListener(MathQuizActivity mathQuizActivity, androidx.appcompat.app.AlertDialog alertDialog) {
        super();
        this.activity = mathQuizActivity;
        this.dialog = alertDialog;
    }
}
