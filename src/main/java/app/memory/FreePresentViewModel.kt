/*
 * Requests the free present for the stored player and publishes each stage of the request as a
 * FreePresentResult on state. The model comes lazily from Koin and is first resolved inside
 * freePresent, on the IO dispatcher.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.FreePresentResult
import com.jalnotra.knowledgebox.models.FreePresentModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.koin.java.KoinJavaComponent.inject

class FreePresentViewModel : ViewModel() {
    /**
     * Lazy, so Koin resolves the model on the first read of value, not when the view model is
     * constructed.
     */
    val model: Lazy<FreePresentModelImpl> = inject(FreePresentModelImpl::class.java)
    @JvmField
    val state = MutableLiveData<FreePresentResult>()

    /**
     * State is set to Idle before the request starts, then to Success per emission. An upstream error
     * becomes Failure, with "Error" when it has no message.
     */
    fun freePresent() = viewModelScope.launch {
        // Collection runs off the main thread, hence postValue; posts made in quick succession can
        // merge, so an observer may never see Idle.
        withContext(Dispatchers.IO) {
            model.value.freePresent(PaperStorage.userProfile.player_id)
                .onStart { state.postValue(FreePresentResult.Idle.INSTANCE) }
                .catch { state.postValue(FreePresentResult.Failure(it.localizedMessage ?: "Error")) }
                .collect { state.postValue(FreePresentResult.Success(it)) }
        }
    }
}
