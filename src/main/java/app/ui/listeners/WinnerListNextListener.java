/*
 * Handles the Next button on the winner list. Each tap lowers the stored winnerAds counter by one.
 * While the view model's isLoading is true, it shows the activity's ad dialog and starts its
 * countdown and stays on the screen; otherwise it finishes the activity and opens SuperActivity.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.jalnotra.knowledgebox.views.activities.SuperActivity;
import com.jalnotra.knowledgebox.views.activities.WinnerListActivity;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.data.PaperStorage;
import org.jetbrains.anko.internals.AnkoInternals;

public final class WinnerListNextListener implements View.OnClickListener {
    public final WinnerListActivity activity;

    public WinnerListNextListener(WinnerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        PaperStorage storage = PaperStorage.INSTANCE;
        // The counter drops on every tap, including taps that only show the ad dialog, with no
        // lower bound. Example: 1 becomes 0, and a further tap makes it -1.
        storage.setWinnerAds(storage.getWinnerAds() - 1);
        // While loading, the tap waits on the ad dialog and countdown instead of navigating, and
        // the method returns in both timer cases.
        if (activity.getViewModel().isLoading) {
            Dialog dialog = activity.adDialog;
            if (dialog != null) {
                dialog.show();
            }
            CountDownTimer timer = activity.countDownTimer;
            if (timer != null) {
                timer.start();
                return;
            }
            return;
        }
        // The activity is finished before SuperActivity is started with no extras (an empty Pair
        // array), so the winner list is not kept on the back stack.
        activity.finish();
        AnkoInternals.internalStartActivity(activity, SuperActivity.class, new Pair[0]);
    }
}
