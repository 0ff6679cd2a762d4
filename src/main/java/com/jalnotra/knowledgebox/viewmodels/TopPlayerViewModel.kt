/*
 * Requests a page of top players from a model resolved through Koin and collects the resulting
 * flow on the IO dispatcher inside viewModelScope. Before the first emission, state is set to
 * Idle. Any exception becomes a Failure carrying the error's message, or "Error" when that is
 * null. Emitted values go to a TopPlayerCollector that receives this ViewModel.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.game.result.TopPlayerResult
import com.jalnotra.knowledgebox.models.TopPlayerModelImpl
import com.jalnotra.knowledgebox.models.vos.UserProfileInfoVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import org.koin.java.KoinJavaComponent.inject

class TopPlayerViewModel : ViewModel() {
    /**
     * Resolved lazily, so Koin is first queried when topPlayer runs, not when the ViewModel is
     * built.
     */
    private val model : TopPlayerModelImpl by inject(TopPlayerModelImpl::class.java)

    @JvmField
    var state = MutableLiveData<TopPlayerResult>()
    @JvmField
    var topPlayers = MutableLiveData<List<UserProfileInfoVO>>()
    @JvmField
    var lastStart = 0
    @JvmField
    var isLoading = false
    @JvmField
    var pageCount = 0
    /** The winners loaded so far; the winner list shows that many. */
    @JvmField
    var pageSize = 0
    @JvmField
    var players: List<UserProfileInfoVO> = arrayListOf()

    /**
     * start is passed unchanged to the model, and cancelling viewModelScope on clear also stops
     * collection.
     */
    fun topPlayer(start: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Collected on a background dispatcher, so results are posted to the main thread
                model.topPlayer(start)
                    .onStart { state.postValue(TopPlayerResult.Idle.INSTANCE) }
                    .catch { error -> state.postValue(TopPlayerResult.Failure(error.localizedMessage ?: "Error")) }
                    .collect(TopPlayerCollector(this@TopPlayerViewModel))
            }
        }
    }
}
