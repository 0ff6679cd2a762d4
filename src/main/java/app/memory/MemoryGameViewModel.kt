/*
 * Manages a memory game screen: it runs data requests through the injected model and reports each
 * outcome as a MemoryGameResult on uiState, and it builds the card board into boardLive. The
 * request methods each launch in viewModelScope. checkLocation and updateGamePoints collect their
 * flows on the IO dispatcher and therefore use postValue. updateMemoryGameCount stays on the
 * scope's own dispatcher and sets values directly. buildCards reads the stored
 * PaperStorage.memoryGame list and reuses the private cards list and cardTemplate between calls.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.MemoryGameResult
import app.response.FacebookLoginResponse
import app.response.PictureGameResponse
import com.jalnotra.knowledgebox.models.MemoryGameModelImpl
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class MemoryGameViewModel : ViewModel() {

    /**
     * The model is resolved lazily through Koin on first use, so the first request method to run
     * triggers the lookup.
     */
    private val model: MemoryGameModelImpl by inject(MemoryGameModelImpl::class.java)
    @JvmField
    var score = 0
    @JvmField
    var finalScore = 0

    @JvmField
    var uiState: MutableLiveData<MemoryGameResult> = MutableLiveData()

    @JvmField
    var pictureList: MutableLiveData<List<PictureGameVO>> = MutableLiveData()
    @JvmField
    var boardLive: MutableLiveData<List<PictureGameVO>> = MutableLiveData()
    private var cards: MutableList<PictureGameVO> = mutableListOf()
    @JvmField
    var maxCards = 10
    @JvmField
    var enabled = true
    @JvmField
    var busy: MutableLiveData<Boolean> = MutableLiveData()
    private var cardTemplate: PictureGameVO = PictureGameVO()


    /**
     * Any error in the location flow becomes a CheckLocationFailure carrying its localized
     * message, or "Error" when that message is null; each emitted value is posted as a success.
     */
    fun checkLocation() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            model.checkLocation()
                .catch { uiState.postValue(MemoryGameResult.CheckLocationFailure(it.localizedMessage ?: "Error")) }
                .collect { uiState.postValue(MemoryGameResult.CheckLocationSuccess(it)) }
        }
    }

    fun updateMemoryGameCount() = viewModelScope.launch {
        var gameCountResponse = FacebookLoginResponse()
        var memoryGameResponse = PictureGameResponse()
        try {
            coroutineScope {
                // Idle is published synchronously before either request starts, so observers see
                // it ahead of any success or failure.
                uiState.value = MemoryGameResult.Idle.INSTANCE

                // Both requests run in parallel; their flows are collected once both are ready
                val gameCountApi = async { model.updateMemoryGameCount(PaperStorage.userProfile.player_id) }
                val memoryGameApi = async { model.memoryGame() }

                val gameCount = gameCountApi.await()
                val memoryGame = memoryGameApi.await()

                // The count flow is drained completely first, so each memory game emission is
                // paired with the last count response received; if the count flow emits nothing,
                // the default FacebookLoginResponse is sent.
                gameCount.collect { game -> gameCountResponse = game }

                memoryGame.collect { game ->
                    memoryGameResponse = game
                    uiState.value = MemoryGameResult.MemoryGameCountSuccess(gameCountResponse, game)
                }
            }
        } catch (exception: Exception) {
            // Inside coroutineScope, a failure in either async request cancels the other and lands
            // here, so both failures map to the same fixed message.
            uiState.value = MemoryGameResult.MemoryGameCountFailure("Error")
        }
    }

    fun updateGamePoints(player_id: Int, points: Int) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // onStart posts Initial before the request begins, letting the UI reset its state
            // ahead of the success or failure.
            model.gamePointsUpdate(player_id, points, null)
                .onStart { uiState.postValue(MemoryGameResult.Initial.INSTANCE) }
                .catch { uiState.postValue(MemoryGameResult.GamePointsUpdateFailure(it.localizedMessage ?: "Error")) }
                .collect { game -> uiState.postValue(MemoryGameResult.GamePointsUpdateSuccess(game)) }
        }
    }

    /**
     * The level picks the board size. Mapping: 0→4 cards, 2→6, 3→8, 4→12, 5→16, and
     * any other value, including 1, →20. Each case takes the first N/2 items of
     * PaperStorage.memoryGame, so that list must hold at least that many, or subList throws.
     */
    fun buildCards(level: Int) {
        // cards is the same list object that earlier calls handed to boardLive, so clearing it
        // also empties the list those observers hold.
        cards.clear()
        when(level) {
            0 -> { // 4 card
                for (item  in PaperStorage.memoryGame.subList(0, 2)) {
                    // Each source item is copied once, and that single copy is added twice, so
                    // both entries of a pair are the same object.
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        // Pairs are appended in source order without shuffling; with level 0 and
                        // items A and B, the board is A, A, B, B.
                        cards.add(cardTemplate)
                    }
                }

            }
            2 -> { // 6card
                for (item  in PaperStorage.memoryGame.subList(0, 3)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        cards.add(cardTemplate)
                    }
                }

            }
            3 -> { // 8 card
                for (item  in PaperStorage.memoryGame.subList(0, 4)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        cards.add(cardTemplate)
                    }
                }

            }
            4 -> { // 12 card
                for (item  in PaperStorage.memoryGame.subList(0, 6)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        cards.add(cardTemplate)
                    }
                }
            }
            5 -> { // 16 card
                for (item  in PaperStorage.memoryGame.subList(0, 8)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        cards.add(cardTemplate)
                    }
                }
            }

            else -> { // 20 card
                for (item  in PaperStorage.memoryGame.subList(0, 10)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        cards.add(cardTemplate)
                    }
                }
            }
        }

        // setValue requires the main thread, so buildCards must be called from it.
        boardLive.value = cards

    }

    fun setCardTemplate(card: PictureGameVO) {
        this.cardTemplate = card

    }
}
