/*
 * Opens the transaction screen from the exchange center with no extras. The exchange center is not
 * finished, so it stays beneath the new screen.
 */
package app.ui.listeners;

import android.view.View;

import com.jalnotra.knowledgebox.views.activities.ExchangeCenterActivity;
import com.jalnotra.knowledgebox.views.fragments.TransactionActivity;

import kotlin.Pair;
import org.jetbrains.anko.internals.AnkoInternals;

public final class ExchangeCenterClickListener implements View.OnClickListener {
    public final ExchangeCenterActivity activity;

    public ExchangeCenterClickListener(ExchangeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AnkoInternals.internalStartActivity(activity, TransactionActivity.class, new Pair[0]);
    }
}
