package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.CongratQuizActivity;
import com.jalnotra.knowledgebox.views.activities.GameZoneActivity;

import kotlin.Pair;

public final class CongratQuizDialogClickListener implements View.OnClickListener {
    public final e.b.c.g_2 dialog;
    public final CongratQuizActivity activity;

    public CongratQuizDialogClickListener(e.b.c.g_2 dialog, CongratQuizActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before finish keeps the dialog from outliving its activity's window.
        // GameZoneActivity is then passed with no pairs.
        dialog.dismiss();
        activity.finish();
        q.a.a.c.a.a(activity, GameZoneActivity.class, new Pair[0]);
    }
}
