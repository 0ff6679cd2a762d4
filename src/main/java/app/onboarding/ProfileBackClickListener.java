package app.onboarding;

import android.view.View;

import com.jalnotra.knowledgebox.views.fragments.ProfileActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that only hands a back press to the activity's OnBackPressedDispatcher. The
 * clicked view is not used.
 */
public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       Intrinsics.checkNotNullParameter(activity, "activity");
       activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
