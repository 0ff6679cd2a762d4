/*
 * Checks JigsawGameViewModel's sliding rules on a nine-cell board. The first test overwrites the
 * dealt board with the ordered one and drives getValidMoves, whose result lists the swaps made,
 * blank side first. The second deals twenty boards and checks that each is a permutation of 0..8
 * with the blank tile last and an even inversion count.
 */
package app.jigsaw

import android.graphics.Bitmap
import android.os.Looper
import com.jalnotra.knowledgebox.viewmodels.JigsawGameViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PuzzleRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun onlyTilesInTheBlanksRowOrColumnSlideTowardItAndTheOrderedBoardIsSolved() {
        val viewModel = JigsawGameViewModel("", Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888), 3, 30)
        val puzzle = viewModel.puzzle
        // Tiles 0..8 in order, with tile 8 at cell 8 as the blank, so each expected board below
        // can be traced by hand.
        puzzle.puzzleState = (0..8).toMutableList()
        puzzle.emptyCell = 8

        // a tile off the blank's row and column, or one swiped away from the blank, does not move
        assertEquals(emptyList<List<Int>>(), viewModel.getValidMoves(0, 0))
        assertEquals(emptyList<List<Int>>(), viewModel.getValidMoves(7, 1))

        // swiping the row's first tile right slides the two tiles of the row into the blank
        assertEquals(listOf(listOf(7, 8), listOf(6, 7)), viewModel.getValidMoves(6, 0))
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 8, 6, 7), puzzle.puzzleState)
        // swiping the column's top tile down slides the column
        assertEquals(listOf(listOf(3, 6), listOf(0, 3)), viewModel.getValidMoves(0, 2))
        assertEquals(listOf(8, 1, 2, 0, 4, 5, 3, 6, 7), puzzle.puzzleState)
        assertEquals(0, puzzle.emptyCell)

        // undoing both slides orders the board: every swap is a move, and the last one solves it
        viewModel.getValidMoves(6, 3)
        viewModel.getValidMoves(8, 1)
        // numMoves and gameState reach their LiveData through the main looper, so it is run before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals((0..8).toList(), puzzle.puzzleState)
        // Four slides of two swaps each make eight moves.
        assertEquals(8, viewModel.numMoves.value)
        assertEquals(3, viewModel.gameState.value)
    }

    @Test
    fun jigsawDealIsASolvableShuffleWithTheBlankLast() {
        repeat(20) {
            val bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
            val state = JigsawGameViewModel("", bitmap, 3, 30).puzzle.puzzleState

            assertEquals((0..8).toList(), state.sorted())
            assertEquals(8, state.last())
            // Tile 8 is the largest and sits last, so it adds no inversions. With a fixed blank on
            // this odd-width board, an even count means the deal can be solved.
            val inversions = state.indices.sumOf { i -> (i + 1 until state.size).count { j -> state[i] > state[j] } }
            assertEquals(0, inversions % 2)
        }
    }
}
