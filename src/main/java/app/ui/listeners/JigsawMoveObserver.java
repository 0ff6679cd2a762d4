/*
 * Observes the move count. Each new value plays the activity's move sound if a player is set, then
 * rewrites the move counter and prize points labels. The points text reads pointsCap from the
 * activity's view model, so that model must be set before the first value arrives.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Plays the move sound and updates the move counter and prize points.
 */
public final class JigsawMoveObserver implements Observer<Integer> {

    public final JigsawGameActivity activity;

    public JigsawMoveObserver(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Integer moves) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        MediaPlayer player = activity.csPlayer;
        if (player != null) {
            player.start();
        }
        ((TextView) activity.findViewById(R.id.moveCounter)).setText(Intrinsics.stringPlus("Move - ", moves));
        JigsawGameViewModel model = activity.viewModel;
        // If the view model is unset, the uninitialized-property exception is raised here, after
        // the sound and move counter have already been updated.
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ((TextView) activity.findViewById(R.id.points)).setText(Intrinsics.stringPlus("Prize Points - ", Integer.valueOf(model.pointsCap)));
    }
}
