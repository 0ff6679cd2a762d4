/*
 * Shows or hides the activity's hint image to match a compound button's checked state, then plays
 * a sound through the activity. Each change looks the image up by id, so the image must be in the
 * activity's current layout.
 */
package app.ui.listeners;

import android.widget.CompoundButton;
import android.widget.ImageView;

import com.jalnotra.knowledgebox.R;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

/**
 * Shows or hides the jigsaw hint image when the hint switch changes.
 */
public final class JigsawHintToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final JigsawGameActivity activity;

    public JigsawHintToggleListener(JigsawGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        // Unchecked uses INVISIBLE, so the image keeps its layout space, and it also stops taking
        // clicks.
        if (isChecked) {
            ((ImageView) activity.findViewById(R.id.hintImage)).setVisibility(android.view.View.VISIBLE);
            ((ImageView) activity.findViewById(R.id.hintImage)).setClickable(true);
        } else {
            ((ImageView) activity.findViewById(R.id.hintImage)).setVisibility(android.view.View.INVISIBLE);
            ((ImageView) activity.findViewById(R.id.hintImage)).setClickable(false);
        }
        activity.playTimeUpSound();
    }
}
