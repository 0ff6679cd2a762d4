/*
 * Checks that PaperStorage gives defaults on an empty store, and how MemoryGameViewModel deals its
 * board for each level from stored pictures.
 */
package app.memory

import app.data.PaperStorage
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import io.paperdb.Paper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelRulesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun storageGivesItsDefaultsWhenNothingIsStoredYet() {
        assertNotNull(PaperStorage.INSTANCE.getGameSchedule())
        assertNotNull(PaperStorage.INSTANCE.getUserProfile())
    }

    @Test
    fun memoryBoardSizeFollowsTheLevelInPairsOfOneCard() {
        // Ten pictures under the key the memory game reads, which is enough for the largest board
        // of ten pairs.
        Paper.book().write("memory-game", (1..10).map { PictureGameVO(it, "p$it") })
        val viewModel = MemoryGameViewModel()

        val sizes = listOf(0, 1, 2, 3, 4, 5, 6).map { level ->
            viewModel.buildCards(level)
            val board = viewModel.boardLive.value!!
            // Each pair is the same card object placed twice in adjacent slots.
            for (i in board.indices step 2) assertSame(board[i], board[i + 1])
            board.size
        }

        // Levels 1 and 6 both give twenty cards.
        assertEquals(listOf(4, 20, 6, 8, 12, 16, 20), sizes)
    }
}
