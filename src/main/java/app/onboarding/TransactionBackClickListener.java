package app.onboarding;

import android.view.View;

import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that only hands a back press to the activity's OnBackPressedDispatcher. The
 * clicked view is not used.
 */
public final class TransactionBackClickListener implements View.OnClickListener {
    public final TransactionActivity activity;

    public TransactionBackClickListener(TransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       Intrinsics.checkNotNullParameter(activity, "activity");
       activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
