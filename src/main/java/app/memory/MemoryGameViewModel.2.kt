package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.PaperStorage
import app.game.result.MemoryGameResult
import com.jalnotra.knowledgebox.models.MemoryGameModelImpl
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import org.koin.java.KoinJavaComponent.inject

class MemoryGameViewModel : ViewModel() {

    private val model: MemoryGameModelImpl by inject(MemoryGameModelImpl::class.java)
    var sizeLevel = 0
    var lastSize = 0

    var uiState: MutableLiveData<MemoryGameResult> = MutableLiveData()

    var pictureList: MutableLiveData<List<PictureGameVO>> = MutableLiveData()
    var boardLive: MutableLiveData<List<PictureGameVO>> = MutableLiveData()
    private var cards: MutableList<PictureGameVO> = mutableListOf()
    private var maxCards = 10
    private var enabled = true
    private var busy: MutableLiveData<Boolean> = MutableLiveData()
    private var cardTemplate: PictureGameVO = PictureGameVO()


    /**
     * The parameter shadows the lastSize property. Mapping: 0→4 cards, 2→6, 3→8, 4→12, 5→16, and
     * any other value, including 1, →20. Each case takes the first N/2 items of
     * PaperStorage.memoryGame, so that list must hold at least that many, or subList throws.
     */
    fun buildCards(lastSize: Int) {
        // Without clearing, each call would append to the previous board.
        cards.clear()
        when(lastSize) {
            0 -> { // 4 card
                for (item  in PaperStorage.memoryGame.subList(0, 2)) {
                    setCardTemplate(item.copy())
                    for (i in 0..1) {
                        // Both cards of a pair are the same object, one copy per source item, so a
                        // change to one card shows on its twin.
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

        // The LiveData receives the mutable list itself. The next buildCards clears and refills
        // that same instance. Pairs stay adjacent because nothing is shuffled here.
        boardLive.value = cards

    }

    /**
     * This replaces the template that the following add loop inserts.
     */
    fun setCardTemplate(card: PictureGameVO) {
        this.cardTemplate = card

    }
}
