/*
 * Applies tile swaps to a PuzzleVO's puzzle state and keeps running counts of moves and of tiles
 * in place. It reports to a Handler: a message with what 2 after each swap, and one with what 3
 * when every tile sits at its own index.
 */
package app.jigsaw;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalnotra.knowledgebox.models.vos.PuzzleVO;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzleController {
    public final String logTag;
    /**
     * Starts at zero. Each swap adds the number of its two cells that are now correct and
     * subtracts the number that were correct before, so it holds the net change since construction
     * unless assigned directly.
     */
    public int correctCount;
    public PuzzleVO puzzle;
    public int moveCount;
    public final List<List<Integer>> correctPositions;
    public Handler handler;
    public final int gridSize;

    public final void swapTiles(int cell1, int cell2) {

        // Saved before the first set overwrites cell1; the unboxing throws if the slot holds null.
        int sprite1 = (Integer) puzzle.getPuzzleState().get(cell1);

        int numCorrect = correctCount;
        Integer tile1 = (Integer) puzzle.getPuzzleState().get(cell1);
        int correct1 = (tile1 != null) && (tile1 == cell1) ? 1 : 0;
        Integer tile2 = (Integer) puzzle.getPuzzleState().get(cell2);
        int correct2 = (tile2 != null) && (tile2 == cell2) ? 1 : 0;
        // Removes the two cells' old contribution, and the matching add after the swap turns this
        // into the swap's net effect. Example: with state [1, 0, 2, 3], swapping cells 0 and 1
        // subtracts 0 here and adds 2 later.
        correctCount = numCorrect - (correct1 + correct2);

        /* swap the tiles in the model */
        puzzle.getPuzzleState().set(cell1, puzzle.getPuzzleState().get(cell2));
        puzzle.getPuzzleState().set(cell2, sprite1);
        puzzle.setEmptyCell(cell1);

        /*  update stats */
        moveCount++;

        /* notify the handler that a move was made */
        handler.sendMessage(Message.obtain(handler, 2));

        /* update number correct */
        tile1 = (Integer) puzzle.getPuzzleState().get(cell1);
        correct1 = (tile1 != null) && (tile1 == cell1) ? 1 : 0;
        tile2 = (Integer) puzzle.getPuzzleState().get(cell2);
        int correct2Now = (tile2 != null) && (tile2 == cell2) ? 1 : 0;
        int numCorrect2 = correctCount;
        // Adds back the cells that are correct after the swap, which completes the before/after
        // adjustment.
        correctCount = numCorrect2 + (correct1 + correct2Now);
        Log.i(logTag, "numCorrect: " + correctCount);

        // check if solved
        boolean solved = true;
        Iterator index = puzzle.getPuzzleState().iterator();

        int i = 0;
        // Compares each tile with its index and stops at the first mismatch; an empty state leaves
        // solved true and still sends the solved message.
        while (index.hasNext()) {
            int tile = (Integer) index.next();
            boolean inPlace;
            int j = i + 1;
            // Throws if the index counter has wrapped past Integer.MAX_VALUE into negative values.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (i == tile) {
                inPlace = true;
            } else {
                inPlace = false;
            }
            if (inPlace == false) {
                solved = false;
                break;
            }
            i = j;

        }

        if (solved) {
            Log.i(logTag, "Game solved");
            handler.sendMessage(Message.obtain(handler, 3));
        }
    }

    public PuzzleController(Handler handler, PuzzleVO puzzle, int gridSize) {
        Intrinsics.checkNotNullParameter(handler, "handler");
        Intrinsics.checkNotNullParameter(puzzle, "puzzleVO");
        this.handler = handler;
        this.puzzle = puzzle;
        this.gridSize = gridSize;
        this.logTag = "PuzzleController";
        this.correctPositions = CollectionsKt.listOf(
                CollectionsKt.listOf(0, 1, 2, 3, 4, 5),
                CollectionsKt.listOf(0, 1, 3, 2, 4, 7),
                CollectionsKt.listOf(2, 3, 0, 1, 6, 8),
                CollectionsKt.listOf(2, 3, 1, 0, 6, 9)
        );
    }
}
