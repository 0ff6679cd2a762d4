package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage
import app.game.result.MemoryGameResult
import app.response.FacebookLoginResponse
import app.response.PictureGameResponse
import com.jalnotra.knowledgebox.models.MemoryGameModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MemoryGameViewModel : ViewModel() {

    private val model = MemoryGameModelImpl()

    val uiState = MutableLiveData<MemoryGameResult>()

    fun checkLocation() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            model.checkLocation()
                .catch { uiState.value = MemoryGameResult.CheckLocationFailure(it.localizedMessage ?: "Error") }
                .collect { uiState.value = MemoryGameResult.CheckLocationSuccess(it) }
        }
    }

    fun updateMemoryGameCount() = viewModelScope.launch {
        var gameCountResponse = FacebookLoginResponse()
        var memoryGameResponse = PictureGameResponse()
        try {
            // If either async fails, coroutineScope cancels the other and rethrows into the catch
            // below.
            coroutineScope {
                uiState.value = MemoryGameResult.Idle

                // Both requests run in parallel; their flows are collected once both are ready
                val gameCountApi = async { model.updateMemoryGameCount(PaperStorage.userProfile.player_id) }
                val memoryGameApi = async { model.memoryGame() }

                val gameCount = gameCountApi.await()
                val memoryGame = memoryGameApi.await()

                // This flow is collected fully first, so each success carries its last response,
                // or the default FacebookLoginResponse if it emits nothing.
                gameCount.collect { game -> gameCountResponse = game }

                memoryGame.collect { game ->
                    memoryGameResponse = game
                    // This is emitted once per picture-game item, each time paired with the same
                    // count response.
                    uiState.value = MemoryGameResult.MemoryGameCountSuccess(gameCountResponse, game)
                }
            }
        } catch (exception: Exception) {
            // The exception message is dropped, so any failure reaches the UI as "Error".
            uiState.value = MemoryGameResult.MemoryGameCountFailure("Error")
        }
    }

    fun updateGamePoints(player_id: Int, points: Int) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // onStart sets Initial before the request; catch covers only upstream failures.
            model.gamePointsUpdate(player_id, points, null)
                .onStart { uiState.value = MemoryGameResult.Initial }
                .catch { uiState.value = MemoryGameResult.GamePointsUpdateFailure(it.localizedMessage ?: "Error") }
                .collect { game -> uiState.value = MemoryGameResult.GamePointsUpdateSuccess(game) }
        }
    }
}
