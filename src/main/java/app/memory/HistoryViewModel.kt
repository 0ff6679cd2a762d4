/*
 * Fetches one page of the stored player's point history and publishes the stages of the request as
 * QuizHistoryResult on state. pageNumber, history and historyItems are holders where the screen
 * keeps its paging position and rows; fetchHistory itself writes only state.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.QuizHistoryResult
import com.jalnotra.knowledgebox.models.HistoryModelImpl
import com.jalnotra.knowledgebox.models.vos.HistoryVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.koin.java.KoinJavaComponent.inject

class HistoryViewModel : ViewModel() {
    /**
     * Starts at 0.
     */
    @JvmField
    var pageNumber = 0
    /**
     * Lazy Koin injection, resolved on the first read of value inside fetchHistory, on the IO
     * dispatcher.
     */
    val model: Lazy<HistoryModelImpl> = inject(HistoryModelImpl::class.java)
    @JvmField
    val state = MutableLiveData<QuizHistoryResult>()
    @JvmField
    val history = MutableLiveData<List<HistoryVO>>()
    /**
     * A mutable list kept apart from history.
     */
    @JvmField
    val historyItems: MutableList<HistoryVO> = ArrayList()

    /**
     * model.value must be a HistoryModelImpl or the cast throws. The launched job ends only after the flow
     * completes, and upstream errors become HistoryFailure rather than exceptions.
     */
    fun fetchHistory(start:Int) = viewModelScope.launch {
        // start goes to the server unchanged as the start form field; it is not derived from
        // pageNumber.
        withContext(Dispatchers.IO) {
            model.value.fetchHistory(PaperStorage.userProfile.player_id,start)
                .onStart { state.postValue(QuizHistoryResult.Idle.INSTANCE) }
                .catch { state.postValue(QuizHistoryResult.HistoryFailure(it.localizedMessage ?: "Error")) }
                .collect { state.postValue(QuizHistoryResult.HistorySuccess(it)) }
        }
    }
}
