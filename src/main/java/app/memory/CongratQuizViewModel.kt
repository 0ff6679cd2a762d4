/*
 * Requests a fixed 250-point "reward" update for a player and publishes its progress as LiveData.
 * updateGamePoints collects the model's flow on the IO dispatcher and posts Initial when
 * collection starts, Success for each emitted value, or Failure if the flow throws.
 */
package app.memory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.game.result.GamePointsResult
import app.game.result.GamePointsResult.Failure
import app.game.result.GamePointsResult.Initial.INSTANCE as Initial
import app.game.result.GamePointsResult.Success
import com.jalnotra.knowledgebox.models.CongratQuizModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.koin.java.KoinJavaComponent.inject

class CongratQuizViewModel : ViewModel() {
    /**
     * Koin resolves this lazily, so the model is first created when updateGamePoints reads
     * model.value.
     */
    val model: Lazy<CongratQuizModelImpl> = inject(CongratQuizModelImpl::class.java)
    @JvmField
    var loaded = false
    private val _state = MutableLiveData<GamePointsResult>()

    @JvmField
    val state = _state

    fun updateGamePoints(player_id: Int) {
        viewModelScope.launch {
            // Runs on the IO dispatcher, so the state is posted rather than set
            withContext(Dispatchers.IO) {
                // Each call starts a separate collection, and concurrent calls all post into this
                // one state.
                model.value.gamePointsUpdate(player_id, 250, "reward")
                    .onStart { _state.postValue(Initial) }
                    .catch { error -> _state.postValue(Failure(error.localizedMessage ?: "Error")) }
                    .collect { _state.postValue(Success(it)) }
            }
        }
    }

}
