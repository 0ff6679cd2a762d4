/*
 * Turns swipes on one puzzle tile into tile swaps. On touch down it records the start point. On
 * touch up it classifies the gesture by its longer axis, asks the view model which moves that
 * direction produces from this tile's cell, and has the activity swap each returned pair in order.
 * The tag must hold an Integer cell index before the tile is touched, because the cast on touch up
 * reads it.
 */
package app.jigsaw;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel;
import com.jalnotra.knowledgebox.views.activities.JigsawGameActivity;

import java.util.List;

/**
 * One cell of the puzzle grid; its tag is the cell index. A swipe asks the view model which tiles
 * slide toward the blank (direction 0 right, 1 left, 2 down, 3 up) and swaps their pictures.
 */
@SuppressLint("ViewConstructor")
public final class PuzzleTileView extends AppCompatImageView {
    private final JigsawGameActivity activity;
    private final JigsawGameViewModel viewModel;
    /**
     * Written on ACTION_DOWN and read on the ACTION_UP of the same gesture.
     */
    private float downX;
    private float downY;

    public PuzzleTileView(JigsawGameActivity activity, JigsawGameViewModel viewModel) {
        super(activity);
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            // Returning true claims the gesture, which is what makes the matching ACTION_UP arrive
            // here.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Offsets in pixels from the down point; for example, dx 40 and dy -10 is a swipe to
            // the right.
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            // A tap that does not travel is no swipe.
            if (Math.max(Math.abs(dx), Math.abs(dy)) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                return true;
            }
            int direction;
            // A tie goes to the vertical axis: dx 20 and dy -20 gives direction 3, up.
            if (Math.abs(dx) > Math.abs(dy)) {
                direction = dx > 0 ? 0 : 1;
            } else {
                direction = dy > 0 ? 2 : 3;
            }
            List<List<Integer>> moves = viewModel.getValidMoves((Integer) getTag(), direction);
            for (List<Integer> move : moves) {
                // Each move is a pair of cell indices; swaps run in list order, and an empty list
                // changes nothing.
                activity.swapTiles(move.get(0), move.get(1));
            }
            return true;
        }
        // Other actions, such as move and cancel, fall through to the default handling.
        return super.onTouchEvent(event);
    }
}
