/*
 * Runs a sliding-tile jigsaw game: on creation it shuffles the tile order into puzzle, splits the
 * bitmap with BitmapSplitter and builds a main-looper Handler that is also handed to
 * PuzzleScheduler and PuzzleController. Messages with what-codes 1 and 2 increment the gameTime
 * and numMoves LiveData. getValidMoves turns a tap into tile swaps on board. The three network
 * methods collect model flows on the IO dispatcher and post each result to the single uiState
 * LiveData.
 */
package com.jalnotra.knowledgebox.viewmodels

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.GameUpdateResult
import app.jigsaw.BitmapSplitter
import app.jigsaw.PuzzleController
import app.jigsaw.PuzzleScheduler
import com.jalnotra.knowledgebox.models.JigsawGameModelImpl
import com.jalnotra.knowledgebox.models.vos.PuzzleVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import java.util.Random
import kotlin.math.abs

class JigsawGameViewModel(
    ts: String,
    origBmp: Bitmap,
    numTileRows: Int,
    tileSizePixels: Int
) : ViewModel() {

    private val mainHandler: Handler
    val puzzle: PuzzleVO
    private val board: PuzzleController
    val numMoves: MutableLiveData<Int>
    val gameTime: MutableLiveData<Int>
    val solved = MutableLiveData<Boolean>(false)
    /**
     * Only getValidMoves (0 to 1 on the first swap) and message 3 (to 3) change this value here.
     */
    val gameState: MutableLiveData<Int>
    val tiles: BitmapSplitter

    private val model: JigsawGameModelImpl by KoinJavaComponent.inject(JigsawGameModelImpl::class.java)

    @JvmField
    var loading = MutableLiveData<Boolean>(false)
    var isBusy = MutableLiveData<Boolean>()
    @JvmField
    var pointsCap: Int = 100
    @JvmField
    var active: Boolean = true
    /**
     * The location check's country code as text (JigsawGameStateObserver sets it); nothing reads it.
     */
    var serverIndex: String = ""

    /**
     * All three network calls post to this one LiveData from a background thread, so a value
     * posted right after another, such as Idle then a success, may replace it before observers see
     * it.
     */
    var uiState = MutableLiveData<GameUpdateResult>()


    init {
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // 1: game time tick, 2: move made, 3: puzzle solved
                when (msg.what) {
                    // If the current value is null, ?.plus yields null and the counter stays null
                    // instead of restarting at 1.
                    1 -> gameTime.setValue(gameTime.getValue()?.plus(1))
                    2 -> numMoves.setValue(numMoves.getValue()?.plus(1))
                    3 -> {
                        gameState.value = 3
                        viewModelScope.launch {
                        }.invokeOnCompletion {
                        }
                    }
                }
            }
        }
        PuzzleScheduler(mainHandler)
        val size = numTileRows*numTileRows
        // The empty cell starts at index size-1, which matches the shuffle below, since the
        // shuffle always puts size-1 last.
        puzzle = PuzzleVO(puzzleState = mutableListOf(), emptyCell = size-1)
        board = PuzzleController(mainHandler, puzzle, numTileRows)
        val initial: MutableList<Int> = ArrayList(size)
        val rnd = Random()
        val cellPool = mutableListOf<Int>()
        for (i in 0..<size - 1) cellPool.add(i)
        // On each pass the pool holds exactly i values and rnd.nextInt(i) returns 0 to i-1, so the
        // loop yields a random order of 0 to size-2 with no repeats.
        for (i in size - 1 downTo 1) {
            val rngIndex = rnd.nextInt(i)
            initial.add(cellPool[rngIndex])
            cellPool.removeAt(rngIndex)
        }
        initial.add(size - 1)
        // an odd number of inversions would make the puzzle unsolvable
        if (getNumberOfInversions(initial) % 2 != 0) {
            val tmp = initial[0]
            initial[0] = initial[1]
            initial[1] = tmp
        }
        puzzle.puzzleState = initial
        numMoves = MutableLiveData(puzzle.numMoves)
        gameTime = MutableLiveData(puzzle.gameTime)
        gameState = MutableLiveData(puzzle.gameState)
        tiles = BitmapSplitter(origBmp, tileSizePixels, numTileRows)

    }

    /**
     * Counts pairs i<j with state[i] > state[j] in O(n²); for [2,0,1,3] the pairs (2,0) and (2,1)
     * give 2.
     */
    private fun getNumberOfInversions(state: List<Int>): Int {
        var inversions = 0
        for (i in 0..<state.size - 1) for (j in i + 1..<state.size) if (state[i] > state[j]) inversions++
        return inversions
    }

    /**
     * This method performs the move as well as listing it: swapTiles runs for each step, and each
     * returned pair holds the two indices in the order they were swapped. emptyCell is read once,
     * so every index is relative to the empty cell before the move.
     */
    fun getValidMoves(moveDX: Int, moveDY: Int): List<List<Int>> {
        val board = this.board
        val emptyCell = puzzle.emptyCell
        requireNotNull(board)
        val result: MutableList<List<Int>> = ArrayList()
        val directions: MutableList<Int> = ArrayList()
        // each index of the direction picks one of these rows, columns, distances or steps
        for (i in board.correctPositions[moveDY]) {
            directions.add(
                mutableListOf(
                    emptyCell / board.gridSize,
                    moveDX / board.gridSize,
                    emptyCell % board.gridSize,
                    moveDX % board.gridSize,
                    emptyCell % board.gridSize - moveDX % board.gridSize,
                    -1,
                    emptyCell / board.gridSize - moveDX / board.gridSize,
                    1,
                    -board.gridSize,
                    board.gridSize
                )[i]
            )
        }
        // Example: with gridSize 4, emptyCell 7 and moveDX 5, a row of correctPositions that picks
        // indices 0 to 5 in order gives [1,1,3,1,2,-1]. The test passes and two swaps run, (6,7)
        // then (5,6). directions needs at least six entries.
        if (directions[0] == directions[1]
            && directions[2] > directions[3]
        ) {
            for (i in 0..<abs(directions[4])) {
                board.swapTiles(
                    emptyCell + directions[5] * (i + 1),
                    emptyCell + directions[5] * i
                )
                result.add(
                    mutableListOf(
                        emptyCell + directions[5] * (i + 1),
                        emptyCell + directions[5] * i
                    )
                )
            }
        }
        val currGameState = gameState.value
        // Only a move that swaps at least one pair while gameState is 0 sets it to 1.
        if ((currGameState != null) && currGameState == 0 && result.isNotEmpty()) {
            gameState.value = 1
        }
        return result
    }

    override fun onCleared() {
        Log.i("PuzzleViewModel", "puzzle view model destroyed")
    }

    /**
     * onStart posts Idle before the model's flow is collected. A failure with no message is
     * reported as "Error".
     */
    fun updateJigsawGameCount() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val playerId = PaperStorage.getUserProfile().player_id
                model.updateJigsawGameCount(playerId).onStart {
                    uiState.postValue(GameUpdateResult.Idle.INSTANCE)
                }.catch { e ->
                    uiState.postValue(
                        GameUpdateResult.JigsawGameCountFailure(
                            e.localizedMessage ?: "Error"
                        )
                    )
                }.collect {
                    uiState.postValue(
                        GameUpdateResult.JigsawGameCountSuccess(it)
                    )
                }
            }
        }
    }

    fun checkLocation() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Unlike the other two calls, a failure without a message is reported with an
                // empty string.
                model.checkLocation().catch { e ->
                    uiState.postValue(GameUpdateResult.CheckLocationFailure(e.localizedMessage.orEmpty()))
                }.collect {
                    uiState.postValue(GameUpdateResult.CheckLocationSuccess(it))
                }
            }
        }
    }

    fun updateGamePoints(player_id: Int, points: Int, token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // No Idle is posted before this flow runs, unlike updateJigsawGameCount.
                model.gamePointsUpdate(player_id, points, token).catch { e ->
                    uiState.postValue(
                        GameUpdateResult.GamePointsUpdateFailure(
                            e.localizedMessage ?: "Error"
                        )
                    )
                }.collect {
                    uiState.postValue(GameUpdateResult.GamePointsUpdateSuccess(it))
                }
            }
        }
    }

}
