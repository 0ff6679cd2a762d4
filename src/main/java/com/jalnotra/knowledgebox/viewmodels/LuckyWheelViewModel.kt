/*
 * Runs a lucky wheel screen's three update requests: spin points, game points and spin diamonds.
 * Each request is launched in the view model's scope and runs on the IO dispatcher. Each one
 * collects a flow from the injected model and posts a start state and then a success or failure
 * result into the single shared uiState. postValue is needed because these emissions arrive off
 * the main thread.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.LuckyWheelResult
import com.jalnotra.knowledgebox.models.LuckyWheelModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class LuckyWheelViewModel : ViewModel() {

    /**
     * Resolved lazily from Koin on first access, so Koin must provide this class before any update
     * method is called.
     */
    private val impl: LuckyWheelModelImpl by inject(LuckyWheelModelImpl::class.java)
    var uiState = MutableLiveData<LuckyWheelResult>()
    @JvmField
    var spinInProgress = false
    var pointsHistory= mutableListOf<Int>()

    fun luckyWheelSpinAndPoints(player_id: Int, points: Int, token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // onStart posts a state before the request runs, and catch turns an upstream
                // exception into a failure holding its message, or "Error" when that message is
                // null. Rapid postValue calls may be merged, so observers can miss the start
                // state.
                impl.luckyWheelPointsUpdate(player_id, points, token)
                    .onStart { uiState.postValue(LuckyWheelResult.Idle.INSTANCE) }
                    .catch { exp ->
                        uiState.postValue(LuckyWheelResult.LuckyWheelSpinFailure(exp.localizedMessage ?: "Error"))
                    }
                    .collect {
                        uiState.postValue(LuckyWheelResult.LuckyWheelSpinSuccess(it))
                    }
            }
        }
    }

    fun updateGamePoints(player_id: Int, points: Int, token: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Posts Initial rather than Idle, so observers can tell this request's start apart
                // from the other two.
                impl.gamePointsUpdate(player_id, points, token)
                    .onStart { uiState.postValue(LuckyWheelResult.Initial.INSTANCE) }
                    .catch { exp ->
                        uiState.postValue(LuckyWheelResult.GamePointsUpdateFailure(exp.localizedMessage ?: "Error"))
                    }
                    .collect {
                        uiState.postValue(LuckyWheelResult.GamePointsUpdateSuccess(it))
                    }
            }
        }
    }
    fun updateSpinDiamond(diamond: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The id comes from the stored profile rather than from a parameter, and it is
                // read on the IO thread.
                val profile=PaperStorage.getUserProfile()

                impl.updateSpinDiamond(profile.player_id, diamond)
                    .onStart { uiState.postValue(LuckyWheelResult.Idle.INSTANCE) }
                    .catch { exp ->
                        uiState.postValue(LuckyWheelResult.SpinDiamondFailure(exp.localizedMessage ?: "Error"))
                    }
                    .collect {
                        uiState.postValue(LuckyWheelResult.SpinDiamondSuccess(it))
                    }
            }
        }
    }
}
