/*
 * Hands each new history list to ToastUtils.submitList, together with ProfileActivity's rvHistory
 * RecyclerView.
 */
package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.fragments.ProfileActivity;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileHistoryObserver implements Observer<List> {
    public final ProfileActivity activity;

    public ProfileHistoryObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(List list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        RecyclerView rvHistory = (RecyclerView) activity.findViewById(R.id.rvHistory);
        Intrinsics.checkNotNullExpressionValue(rvHistory, "rvHistory");
        // There is no empty-state handling here: an empty list is passed on as it is, and a null
        // list fails this check.
        Intrinsics.checkNotNullExpressionValue(list, "list");
        ToastUtils.submitList(rvHistory, list);
    }
}
