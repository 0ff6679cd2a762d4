/*
 * When the board list arrives, picks a grid column count from the number of cards and stores it in
 * the activity's maxFlips. It then binds the recycler view with the card layout and a CardBinder,
 * and submits a shuffled copy of the cards.
 */
package app.ui.listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;
import com.jalnotra.knowledgebox.views.activities.CardBinder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.data.ToastUtils;

public final class MemoryGameObserver implements Observer<List> {
    public final MemoryGameActivity activity;

    public MemoryGameObserver(MemoryGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List items) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // items must not be null, because size() is called before any check on it.
        int size = items.size();
        // grid column count, chosen by the number of cards
        int i = 4;
        // 4 cards give 2 columns, 6 give 3, and 8, 12 or 16 keep 4. Any other count, such as 10 or
        // 20, gives 5. For example, 12 cards form 3 rows of 4.
        if (size != 4) {
            if (size != 6) {
                if (!(size == 8 || size == 12 || size == 16)) {
                    i = 5;
                }
            } else {
                i = 3;
            }
        } else {
            i = 2;
        }
        activity.maxFlips = i;
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvMemoryGame);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "this.rvMemoryGame");
        // Binding starts from an empty list, and the grid takes maxFlips as its span count, so
        // maxFlips must be set before this line.
        ToastUtils.bind(recyclerView, EmptyList.INSTANCE, R.layout.layout_flipview, new CardBinder(activity)).setLayoutManager(new GridLayoutManager(activity, activity.maxFlips));
        RecyclerView recyclerView2 = (RecyclerView) activity.findViewById(R.id.rvMemoryGame);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "this@MemoryGameActivity.rvMemoryGame");
        Intrinsics.checkNotNullExpressionValue(items, "items");
        // shuffled returns a new list, so the observed list keeps its order while every delivery
        // deals the cards in a fresh order.
        ToastUtils.submitList(recyclerView2, CollectionsKt.shuffled(items));
    }
}
