/*
 * Holds a math quiz screen's round state in plain public fields and runs three server calls
 * through an injected model, reporting each outcome as a MathQuizResult posted to uiState. Each
 * call launches in viewModelScope, switches to Dispatchers.IO and collects the model's flow.
 * Thrown errors become a failure result whose message falls back to "Error" when the exception has
 * none. Results are posted, not set, so observers get them on the main thread, and several quick
 * posts may collapse into the last one.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.MathQuizResult
import com.jalnotra.knowledgebox.models.MathQuizModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class MathQuizViewModel : ViewModel() {

    /**
     * Koin's inject returns a Lazy, so the model is resolved on first access, which happens inside
     * the IO block of whichever call runs first.
     */
    private val modelDelegate: Lazy<MathQuizModelImpl> =
        inject(MathQuizModelImpl::class.java)

    val model: MathQuizModelImpl by modelDelegate

    var uiState: MutableLiveData<MathQuizResult> = MutableLiveData()

    @JvmField
    var operandA = 0
    @JvmField
    var operandB = 0
    @JvmField
    var millisLeft = 0L
    @JvmField
    var operation = 0
    @JvmField
    var correctAnswer = 0
    @JvmField
    var points = 0
    @JvmField
    var round = 1
    /** The countdown waits to restart when the rewarded retry's ad closes (MathQuizAdCallback). */
    @JvmField
    var isActive = true
    /** Cleared once the rewarded retry's reward is earned (MathQuizRewardListener). */
    @JvmField
    var rewardRequired = true
    @JvmField
    var timerProgress = 100

    fun updateGamePoints(playerId: Int, points: Int) {
        this@MathQuizViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                model.gamePointsUpdate(playerId, points, null)
                    .onStart {
                        // onStart posts Initial before the request starts, so observers see a
                        // reset state before success or failure arrives.
                        uiState.postValue(MathQuizResult.Initial.INSTANCE)
                    }.catch { error ->
                        uiState.postValue(
                            MathQuizResult.GameUpdateFailure(
                                error.localizedMessage ?: "Error"
                            )
                        )
                    }.collect { result ->
                        uiState.postValue(MathQuizResult.GamePointsUpdateSuccess(result))
                    }
            }
        }
    }

    fun checkLocation() {
        this@MathQuizViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // There is no onStart here, so observers only ever see the final success or
                // failure for this call.
                model.checkLocation().catch { error ->
                    uiState.postValue(
                        MathQuizResult.CheckLocationFailure(error.localizedMessage ?: "Error")
                    )
                }.collect { result ->
                    uiState.postValue(MathQuizResult.CheckLocationSuccess(result))
                }
            }
        }
    }

    fun updateMemoryGameCount() {
        this@MathQuizViewModel.viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The stored profile is read on the IO thread because the read stays inside the
                // withContext block.
                val user = PaperStorage.getUserProfile()
                model.updateGameCount(player_id = user.player_id)
                    .onStart {
                        // Posts Idle here, where updateGamePoints posts Initial at the same point.
                        uiState.postValue(MathQuizResult.Idle.INSTANCE)
                    }.catch { error ->
                        uiState.postValue(
                            MathQuizResult.MathQuizGameCountFailure(error.localizedMessage ?: "Error")
                        )
                    }.collect { result ->
                        uiState.postValue(MathQuizResult.MathQuizGameCountSuccess(result))
                    }
            }
        }
    }
}
