package app.onboarding;

import androidx.recyclerview.widget.RecyclerView;

import app.data.ToastUtils;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.fragments.ProfileActivity;

import e.q.v;

import java.util.List;

import l.t.b.p_2;

/**
 * Hands every history list it receives to ToastUtils.populateRecyclerView for rvHistory. An empty
 * list is passed through unchanged.
 */
public final class ProfileHistoryObserver implements v {
    public final ProfileActivity activity;

    public ProfileHistoryObserver(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        ProfileActivity activity = this.activity;
        List it = (List) obj;
        int DEFAULT_POSITION = ProfileActivity.DEFAULT_POSITION;
        p_2.e(activity, "this$0");
        // rvHistory is looked up on every delivery rather than cached.
        RecyclerView rvHistory = (RecyclerView) activity.findViewById(R.id.rvHistory);
        p_2.d(rvHistory, "rvHistory");
        p_2.d(it, "it");
        ToastUtils.populateRecyclerView(rvHistory, it);
    }
}
