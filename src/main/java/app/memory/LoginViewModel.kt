/*
 * Runs a Facebook login through a lazily built model and reports each stage to observers through
 * one LiveData. Callers set the four string fields first, then call facebookLogin, which reads
 * them when it starts the flow.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalnotra.knowledgebox.models.LoginModelImpl
import app.game.result.FbLoginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart

class LoginViewModel : ViewModel() {
    /**
     * The model is created on the first access to value, which happens on an IO thread.
     */
    val model: Lazy<LoginModelImpl> = lazy { LoginModelImpl() }
    @JvmField
    val state = MutableLiveData<FbLoginResult>()
    @JvmField
    var facebookId: String = ""
    @JvmField
    var playerName: String = ""
    @JvmField
    var fcmToken: String = ""
    @JvmField
    var deviceId: String = ""

    fun facebookLogin() {
        viewModelScope.launch {
            // postValue is needed because every emission arrives off the main thread.
            withContext(Dispatchers.IO) {
                model.value.facebookLogin(
                    facebookId, fcmToken, playerName, deviceId
                ).onStart {
                    // Idle is posted before the first result; errors thrown upstream become a
                    // failure carrying "Error" when they have no message.
                    state.postValue(FbLoginResult.Idle.INSTANCE)
                }.catch { repositoryException ->
                    state.postValue(
                        FbLoginResult.FbLoginFailure(
                            repositoryException.localizedMessage ?: "Error"
                        )
                    )
                }.collect { data ->
                    state.postValue(FbLoginResult.FbLoginSuccess(data))
                }
            }
        }
    }
}
