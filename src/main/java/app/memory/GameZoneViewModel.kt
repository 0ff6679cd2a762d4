/*
 * Loads the game zone's data (player info, lucky spin and jigsaw game) and checks the player's
 * location, reporting both through one LiveData of LocationAndDataResult. fetchAll is a suspend
 * function, so its caller chooses the scope and dispatcher. checkLocation launches on
 * viewModelScope with the IO dispatcher. pictureGame and userProfile are plain mutable fields that
 * screens fill and read.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.LocationAndDataResult
import app.response.FetchPlayerInfoResponse
import app.response.JigsawGameResponse
import app.response.LuckySpinResponse
import com.jalnotra.knowledgebox.models.GameZoneModelImpl
import com.jalnotra.knowledgebox.models.vos.PictureGameVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class GameZoneViewModel : ViewModel() {
    /**
     * Delegates to Koin's lazy injection, so the model is resolved on first access.
     */
    val model: GameZoneModelImpl by inject(GameZoneModelImpl::class.java)
    @JvmField
    val state = MutableLiveData<LocationAndDataResult>()
    /**
     * Starts as a placeholder object, not null, so reads before any load see default values.
     */
    @JvmField
    var pictureGame = PictureGameVO()
    /**
     * Same arguments as the PaperStorage.getUserProfile fallback.
     */
    @JvmField
    var userProfile = UserProfileInfoVO()

    suspend fun fetchAll() {
        // These defaults are kept if a flow completes without emitting.
        var uiInfo: FetchPlayerInfoResponse = FetchPlayerInfoResponse()
        var uiSpin: LuckySpinResponse = LuckySpinResponse()
        var uiJigsaw: JigsawGameResponse = JigsawGameResponse()

        // The try wraps the whole scope, so a failure in any child or collection posts the generic
        // failure, and so does cancellation, which arrives as an Exception.
        try {
            coroutineScope {
                // Idle is posted before any request starts, so observers see the loading state
                // first.
                state.postValue(LocationAndDataResult.Idle.INSTANCE)
                val playerInfoRequest = async { model.fetchPlayerInfo(PaperStorage.userProfile.player_id) }
                val luckySpinRequest = async { model.fetchLuckySpin() }
                val jigsawRequest = async { model.jigsawGame() }
                // All three flows are obtained before any of them is collected.
                val playerInfoFlow = playerInfoRequest.await()
                val luckySpinFlow = luckySpinRequest.await()
                val jigsawFlow = jigsawRequest.await()
                // Collected in sequence: player info finishes before the spin flow is collected,
                // and the spin flow before the jigsaw flow.
                playerInfoFlow.collect {
                    uiInfo = it
                }
                luckySpinFlow.collect {
                    uiSpin = it
                }
                jigsawFlow.collect {
                    uiJigsaw = it
                    // Success is published only on each jigsaw emission, paired with the last
                    // player-info and spin values. If the jigsaw flow emits nothing, no success state
                    // is sent.
                    state.postValue(LocationAndDataResult.FetchDataSuccess(uiInfo, uiSpin, uiJigsaw))
                }
            }
        } catch (ex: Exception) {
            // Any exception from the three requests or their flows ends in this one generic failure.
            state.postValue(LocationAndDataResult.FetchDataFailure("Something went wrong"))
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel the check.
     */
    fun checkLocation() = viewModelScope.launch {
        // The flow is collected on the IO dispatcher, and postValue hands each state over to the
        // main thread.
        withContext(Dispatchers.IO) {
            // catch handles only errors from the checkLocation flow. Each distance it emits is
            // published as its own success.
            model.
            checkLocation().catch { e ->
                state.postValue(LocationAndDataResult.CheckLocationFailure(e.localizedMessage))
            }.collect { distance ->
                state.postValue(LocationAndDataResult.CheckLocationSuccess(distance))
            }
        }
    }
}
