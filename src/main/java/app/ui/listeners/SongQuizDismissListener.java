package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SongQuizActivity;

/**
 * Closes the song quiz dialog.
 */
public final class SongQuizDismissListener implements View.OnClickListener {

    public final e.b.c.g_2 dialog;

    public SongQuizDismissListener(e.b.c.g_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(android.view.View view) {
        e.b.c.r_2 currentDialog = this.dialog;
        int initialValue = SongQuizActivity.INITIAL_VALUE;
        l.t.b.p_2.e(currentDialog, "$this_apply");
        // Only closes the dialog; no other song quiz state changes here.
        currentDialog.dismiss();
    }
}
