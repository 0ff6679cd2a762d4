package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import kotlin.Pair;

/**
 * Closes the winner dialog and the winner list, then opens SuperActivity.
 */
public final class WinnerDismissClickListener implements View.OnClickListener {

    public final e.b.c.g_2 dialog;
    public final WinnerListActivity activity;

    public WinnerDismissClickListener(e.b.c.g_2 dialog, WinnerListActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        e.b.c.r_2 currentDialog = this.dialog;
        WinnerListActivity winnerActivity = this.activity;
        int defaultIndex = WinnerListActivity.defaultIndex;
        l.t.b.p_2.e(currentDialog, "$this_apply");
        l.t.b.p_2.e(winnerActivity, "this$0");
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // window being torn down.
        currentDialog.dismiss();
        winnerActivity.finish();
        // finish() only schedules destruction, so the activity can still serve as the context for
        // this start. An empty Pair array means no extras.
        q.a.a.c.a.a(winnerActivity, SuperActivity.class, new Pair[0]);
    }
}
