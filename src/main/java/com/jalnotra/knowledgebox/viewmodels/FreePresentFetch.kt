package com.jalnotra.knowledgebox.viewmodels

import app.data.PaperStorage
import app.game.result.FreePresentResult
import app.memory.FreePresentViewModel
import com.jalnotra.knowledgebox.models.FreePresentMModelImpl
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import m.a.j0

/**
 * State is set to Idle before the request starts, then to Success per emission. An upstream error
 * becomes Failure, with "Error" when it has no message.
 */
suspend fun FreePresentViewModel.freePresentFetch() = withContext(j0.b_3) {
    (model.value as FreePresentMModelImpl).freePresent(PaperStorage.userProfile.player_id)
.onStart { state.value = FreePresentResult.Idle }
.catch { state.value = FreePresentResult.Failure(it.localizedMessage ?: "Error") }
.collect { state.value = FreePresentResult.Success(it) }
}
