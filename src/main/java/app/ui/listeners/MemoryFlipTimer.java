/*
 * One-shot CountDownTimer for the memory game. After 1200 ms it finds the img_back and img_front
 * image views inside the held card view and passes them, with that view's context, to
 * MemoryGameActivity.flipCards.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.MemoryGameActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryFlipTimer extends CountDownTimer {
    public final MemoryGameActivity activity;
    public final View view;

    public MemoryFlipTimer(MemoryGameActivity memoryGameActivity, View view) {
        // Only the 1200 ms total matters, because onTick is empty; the 800 ms interval only sets
        // how often that empty callback runs.
        super(1200L, 800L);
        this.activity = memoryGameActivity;
        this.view = view;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        Context context = this.view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        View view = this.view;
        MemoryGameActivity.flipCards(activity, context, (ImageView) view.findViewById(R.id.img_back), (ImageView) view.findViewById(R.id.img_front));
    }
}
