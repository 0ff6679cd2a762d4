/*
 * Opens the winner list screen from whatever activity is passed in.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.Intrinsics;

public final class WinnerListClickListener implements View.OnClickListener {
    public final SuperActivity activity;

    public WinnerListClickListener(SuperActivity superActivity) {
        this.activity = superActivity;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The empty Pair array means the started activity gets no intent extras.
        AnkoInternals.internalStartActivity(activity, WinnerListActivity.class, new Pair[0]);
    }
}
