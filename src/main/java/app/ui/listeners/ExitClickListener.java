/*
 * Handles the exit click on the information screen by starting SuperActivity with no extras and
 * then finishing the information activity, so pressing back on the new screen does not return
 * here.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.InformationActivity;
import com.jalnotra.knowledgebox.views.activities.SuperActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;

public final class ExitClickListener implements View.OnClickListener {
    public final InformationActivity activity;

    public ExitClickListener(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AnkoInternals.internalStartActivity(activity, SuperActivity.class, new Pair[0]);
        activity.finish();
    }
}
