/*
 * Receives the memory game list, writes it to local Paper storage under the "memory-game" key,
 * then has the view model build the cards.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;

import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import io.paperdb.Paper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryGameListObserver implements Observer<List> {
    public final MemoryGameActivity activity;

    public MemoryGameListObserver(MemoryGameActivity memoryGameActivity) {
        this.activity = memoryGameActivity;
    }

    @Override
    public void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullExpressionValue(list, "list");
        Intrinsics.checkNotNullParameter(list, "value");
        // Stores the received list before the game starts on it
        Paper.book().write("memory-game", list);
        // Cards are built from index 0, after the write above has completed.
        activity.getViewModel().buildCards(0);
    }
}
