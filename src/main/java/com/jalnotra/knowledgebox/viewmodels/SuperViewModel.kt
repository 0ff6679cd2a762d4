/*
 * Loads the top players, the player's own info and the game announcements side by side on the IO
 * dispatcher, then publishes them as one combined result through uiState. A separate location
 * check posts its own success or failure to that same uiState. Because both paths write to one
 * LiveData, observers see whichever result was posted last.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.FetchDataResult
import app.response.FetchPlayerInfoResponse
import app.response.GameAnnouncementResponse
import app.response.TopPlayer
import com.jalnotra.knowledgebox.models.SuperModelImpl
import com.jalnotra.knowledgebox.models.vos.GameAnnouncementVO
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class SuperViewModel : ViewModel() {
    /**
     * Koin resolves the model lazily, on the first call to modelOf().
     */
    private val modelLazy = inject<SuperModelImpl>(SuperModelImpl::class.java)

    private fun modelOf() = modelLazy.value


    /**
     * Background coroutines write here with postValue, so observers receive the updates on the
     * main thread.
     */
    val uiState = MutableLiveData<FetchDataResult>()
    @JvmField
    val announcements = MutableLiveData<List<GameAnnouncementVO>>()

    @JvmField
    var retryCount = 0

    fun fetchAll() {
        viewModelScope.launch(Dispatchers.IO) {
            // These defaults stay in place until the matching flow emits. If a flow completes
            // without emitting, Success carries the default object.
            var topPlayerResponse = TopPlayer()
            var userResponse = FetchPlayerInfoResponse()
            var gameAnnouncementResponse = GameAnnouncementResponse()
            try {
                // Inside coroutineScope, an exception from any async child cancels the other
                // children and is rethrown here. The catch below then turns it into a single
                // Failure.
                coroutineScope {
                    // SHOW LOADING INDICATOR
                    uiState.postValue(FetchDataResult.Idle.INSTANCE)

                    val topPlayerApi = async {
                        modelOf().topThreePlayer(PaperStorage.getUserProfile().player_id)
                    }
                    val userApi = async {
                        modelOf().fetchPlayerInfo(PaperStorage.getUserProfile().player_id)
                    }
                    val gameAnnouncementApi = async {
                        modelOf().gameAnnouncementPost()
                    }

                    // COLLECT FLOW FROM TASK
                    val topThreePlayerAwait = topPlayerApi.await()
                    val fetchPlayerInfoAwait = userApi.await()
                    val gameAnnouncementPostAwait = gameAnnouncementApi.await()
                    // The flows are collected one after another, each to completion, so only the
                    // last value from each earlier flow reaches Success.
                    topThreePlayerAwait.collect { response ->
                        topPlayerResponse = response
                    }
                    fetchPlayerInfoAwait.collect { response ->
                        userResponse = response
                    }
                    // Success is posted once for every announcement the flow emits, each time
                    // paired with the last top-player and user values.
                    gameAnnouncementPostAwait.collect { response ->
                        gameAnnouncementResponse = response

                        // UPDATE WITH SUCCESS REQUIRED DATA
                        uiState.postValue(
                            FetchDataResult.Success(
                                topPlayerResponse,
                                userResponse,
                                gameAnnouncementResponse
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                //UPDATE UI WITH FAILING MESSAGE
                uiState.postValue(FetchDataResult.Failure("Something went wrong"))
            }
        }
    }

    private var userProfileInfoVO = UserProfileInfoVO()

    fun checkLocation() = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // The catch operator turns an upstream error into CheckLocationFailure, using an empty
            // message when localizedMessage is null.
            modelOf().checkLocation()
                .catch { throwable ->
                    uiState.postValue(
                        FetchDataResult.CheckLocationFailure(throwable.localizedMessage ?: "")
                    )
                }
                .collect { response ->
                    uiState.postValue(FetchDataResult.CheckLocationSuccess(response))
                }
        }
    }
}
