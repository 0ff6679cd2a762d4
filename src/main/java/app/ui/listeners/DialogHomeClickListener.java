package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.TopPlayerActivity;

import e.b.c.g_2;
import e.b.c.r_2;
import kotlin.Pair;

public final class DialogHomeClickListener implements View.OnClickListener {
    public final g_2 dialog;
    public final TopPlayerActivity activity;

    public DialogHomeClickListener(g_2 dialog, TopPlayerActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        r_2 dialog = this.dialog;
        TopPlayerActivity activity = this.activity;
        int topPlayerStart = TopPlayerActivity.TOP_PLAYER_START;
        // The dialog is dismissed before the activity finishes so it is not left on a finished
        // window. SuperActivity then starts with no extras.
        dialog.dismiss();
        activity.finish();
        q.a.a.c.a.a(activity, SuperActivity.class, new Pair[0]);
    }
}
