/*
 * Observes a Boolean and does nothing with it beyond unboxing it: a null value throws at the
 * check, and any other value has no effect. INSTANCE is shared.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;


import kotlin.jvm.internal.Intrinsics;

public final class JigsawSolvedObserver implements Observer<Boolean> {
    public static final JigsawSolvedObserver INSTANCE = new JigsawSolvedObserver();

    @Override
    public final void onChanged(Boolean solved) {
        Intrinsics.checkNotNullExpressionValue(solved, "solved");
        solved.booleanValue();
    }
}
