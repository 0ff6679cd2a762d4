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
     * The model is built on the first facebookLogin call, not when the view model is created.
     */
    val model: Lazy<LoginModelImpl> = lazy { LoginModelImpl() }
    val state = MutableLiveData<FbLoginResult>()
    var inputOne: String = ""
    var inputTwo: String = ""
    var inputThree: String = ""
    var inputFour: String = ""

    fun facebookLogin() {
        // viewModelScope cancels a running login when the view model is cleared.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Arguments go in the order one, three, two, four, so swapping fields here changes
                // what facebookLogin receives.
                model.value.facebookLogin(
                    inputOne, inputThree, inputTwo, inputFour
                ).onStart {
                    // Idle is set before collection starts, replacing any earlier success or
                    // failure.
                    state.value = FbLoginResult.Idle
                }.catch { repositoryException ->
                    state.value = FbLoginResult.FbLoginFailure(
                        repositoryException.localizedMessage ?: "Error"
                    )
                }.collect { data ->
                    state.value = FbLoginResult.FbLoginSuccess(data = data)
                }
            }
        }
    }
}
