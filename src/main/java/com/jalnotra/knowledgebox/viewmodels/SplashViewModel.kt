/*
 * Runs a location check and a version-update check in the background and reports both to the UI
 * through one LiveData. Each method launches in viewModelScope, switches to the IO dispatcher,
 * collects a flow from the model, and posts each emission or the caught error as an
 * UpdateCheckResult into uiState.
 */
package com.jalnotra.knowledgebox.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.game.result.UpdateCheckResult
import com.jalnotra.knowledgebox.models.SplashModelImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.koin.java.KoinJavaComponent.inject

class SplashViewModel : ViewModel() {

    /**
     * Resolved from Koin lazily, on the first call to either check.
     */
    private val model by inject<SplashModelImpl>(SplashModelImpl::class.java)

    /**
     * Both checks post here, so observers tell them apart by result subtype.
     */
    val uiState = MutableLiveData<UpdateCheckResult>()


    // Runs on the IO dispatcher, so results are posted rather than set.
    fun checkLocation() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A null exception message becomes "Error".
                model.checkLocation().catch { exception ->
                    uiState.postValue(UpdateCheckResult.LocationCheckFailure(
                        exception.localizedMessage ?: "Error"
                    ))
                }.collect {
                    uiState.postValue(UpdateCheckResult.LocationCheckSuccess(it))
                }
            }
        }
    }
    fun versionUpdate(version: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Unlike checkLocation, this posts Idle before collecting, so observers reset
                // before a result arrives.
                model.versionUpdate(version)
                    .onStart { uiState.postValue(UpdateCheckResult.Idle.INSTANCE) }
                    .catch { exception ->
                        uiState.postValue(UpdateCheckResult.Failure(exception.localizedMessage ?:"Error"))
                    }
                    .collect{
                        uiState.postValue(UpdateCheckResult.Success(it))
                    }
            }
        }

    }
}
