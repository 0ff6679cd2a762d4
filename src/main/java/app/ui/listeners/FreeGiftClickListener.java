/*
 * Handles a tap on the free gift: it clears the scratch card, hides the gift animation and asks
 * the activity's view model for a free present.
 */
package app.ui.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalnotra.knowledgebox.R;
import app.memory.FreePresentViewModel;
import com.jalnotra.knowledgebox.views.activities.LuckyDrawActivity;

import dev.skymansandy.scratchcardlayout.ui.ScratchCardLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FreeGiftClickListener implements View.OnClickListener {
    public final LuckyDrawActivity activity;

    public FreeGiftClickListener(LuckyDrawActivity luckyDrawActivity) {
        this.activity = luckyDrawActivity;
    }

    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ((ScratchCardLayout) activity.findViewById(R.id.scratchCard)).resetScratch();
        ((LottieAnimationView) activity.findViewById(R.id.lottie_free_gift)).setVisibility(View.GONE);
        // The result of the request is not handled here; this click only starts it.
        FreePresentViewModel freePresentViewModel = activity.getViewModel();
        freePresentViewModel.freePresent();
    }
}
