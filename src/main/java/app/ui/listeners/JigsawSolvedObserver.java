package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A single shared instance that holds no state. A null value fails the check; true and false both
 * pass with no further action.
 */
public final class JigsawSolvedObserver implements Observer {
    public static final JigsawSolvedObserver INSTANCE = new JigsawSolvedObserver();

    @Override
    public final void onChanged(Object obj) {
        Boolean solved = (Boolean) obj;
        Intrinsics.checkNotNullExpressionValue(solved, "solved");
        solved.booleanValue();
    }
}
