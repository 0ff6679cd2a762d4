/*
 * Asks the model to add 250 "reward" points for a player and publishes each stage of that request
 * as LiveData. The model's flow is collected on the IO dispatcher within viewModelScope, so
 * clearing the view model cancels it, and postValue lets background emissions reach observers.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.game.result.MemoryGamePointsResult
import com.jalnotra.knowledgebox.models.CongratulationsModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class CongratulationsViewModel : ViewModel() {

    /**
     * The model is built on the first call to updateGamePoints, not at construction.
     */
    private val model: Lazy<CongratulationsModelImpl> = lazy { CongratulationsModelImpl() }
    @JvmField
    var loaded = false

    @JvmField
    val state = MutableLiveData<MemoryGamePointsResult>()

    fun updateGamePoints(playerId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Failure carries the exception's localized message, or "Error" when that is null;
                // each emitted value is posted as Success.
                model.value.gamePointsUpdate(playerId, 250, "reward")
                    .onStart {
                        // Runs before the flow starts, so observers see Initial ahead of any
                        // Success or Failure.
                        state.postValue(MemoryGamePointsResult.Initial.INSTANCE)
                    }.catch { cause: Throwable ->
                        state.postValue(
                            MemoryGamePointsResult.Failure(
                                cause.localizedMessage ?: "Error"
                            )
                        )
                    }.collect { result ->
                        state.postValue(MemoryGamePointsResult.Success(result))
                    }
            }
        }
    }

}
