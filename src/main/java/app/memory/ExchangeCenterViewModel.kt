/*
 * Loads the list of redeemable reward items and sends redeem requests through a lazily injected
 * exchange-center model, and reports each step on `state`. Each call launches in viewModelScope,
 * switches to the IO dispatcher and collects a flow from the model. In that flow, onStart posts an
 * opening state, catch posts a failure carrying the error message, and a collector posts each
 * successful result. postValue is used because all of this runs off the main thread.
 */
package app.memory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.PaperStorage.INSTANCE as PaperStorage
import app.game.result.RewardResult
import com.jalnotra.knowledgebox.models.ExchangeCenterModelImpl
import com.jalnotra.knowledgebox.models.vos.GlobalTransactionHistoryVO
import com.jalnotra.knowledgebox.models.vos.RedeemItemVO
import com.jalnotra.knowledgebox.viewmodels.RedeemResultCollector
import com.jalnotra.knowledgebox.viewmodels.RewardListCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class ExchangeCenterViewModel : ViewModel() {
    /**
     * Koin resolves the model on the first `.value` read, not when the view model is built.
     */
    private val model : Lazy<ExchangeCenterModelImpl> = inject(ExchangeCenterModelImpl::class.java)
    @JvmField
    val state = MutableLiveData<RewardResult>()
    @JvmField
    val redeemItems = MutableLiveData<List<RedeemItemVO>>()
    @JvmField
    val transactionHistory = MutableLiveData<List<GlobalTransactionHistoryVO>>()

    fun fetchRewardItemList(){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                model.value.fetchRedeemItem()
                    .onStart {
                        // onStart runs before the upstream flow starts, so observers see Initial
                        // before any success or failure.
                        state.postValue(RewardResult.Initial.INSTANCE)
                    }.catch {cause ->
                        state.postValue(RewardResult.ItemListFailure(cause.localizedMessage))
                    }.collect(RewardListCollector(this@ExchangeCenterViewModel))
            }
        }
    }
    fun requestRewardItem(rewardItemId : String){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The player id is read from the stored user profile each time a request is made.
                model.value.requestRedeemReward(PaperStorage.userProfile.player_id,rewardItemId)
                    .onStart {
                        state.postValue(RewardResult.RequestIdle.INSTANCE)
                    }.catch {cause ->
                        state.postValue(RewardResult.RequestFailure(cause.localizedMessage))
                    }.collect(RedeemResultCollector(this@ExchangeCenterViewModel))
            }
        }
    }
}
