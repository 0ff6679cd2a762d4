/*
 * Shows one onboarding slide. The slide index arrives as the param1 argument, and once the layout
 * is inflated, the matching tip text and image are set from two parallel lists of four entries.
 */
package app.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.jalnotra.knowledgebox.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IntroSlideFragment extends Fragment {

    /**
     * The order must match the images list in onViewCreated, since both lists are looked up by the
     * same position.
     */
    public final List<String> tips = CollectionsKt.listOf(
            "Let's change your knowledge here to get more prizes.",
            "You can be lucky guy by playing lucky spin due to get more free points.",
            "You might be overjoy and rid of the stress during getting here.",
            "Take free more points by watching Ads till the end."
    );

    /**
     * Stays null when no arguments were supplied, which shows the first slide. If arguments exist
     * without param1, getInt returns 0, which gives the same result.
     */
    public Integer position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
            position = arguments.getInt("param1");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        List<String> tips = this.tips;
        // Index i here pairs with tips.get(i): position 2 shows the third tip with
        // R.drawable.game. A position outside 0 to 3 throws IndexOutOfBoundsException.
        ArrayList<Integer> images = CollectionsKt.arrayListOf(R.drawable.quiz_time, R.drawable.spinwheel, R.drawable.game, R.drawable.video);
        ((AppCompatTextView) (getView() == null ? null : getView().findViewById(R.id.onBoardingText))).setText(tips.get(position == null ? 0 : position));
        ((AppCompatImageView) (getView() == null ? null : getView().findViewById(R.id.onBoardingImage))).setImageResource(images.get(position == null ? 0 : position));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_intro_slide, container, false);
    }
}
