package com.jalnotra.knowledgebox.viewmodels

import app.data.PaperStorage
import app.game.result.QuizHistoryResult
import app.memory.HistoryViewModel
import com.jalnotra.knowledgebox.models.HistoryModelImpl
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import m.a.j0

/**
 * model.value must be a HistoryModelImpl or the cast throws. Returns only after the flow
 * completes, and upstream errors become HistoryFailure rather than exceptions.
 */
suspend fun HistoryViewModel.historyFetch(start:Int) = withContext(j0.b_3) {
    (model.value as HistoryModelImpl).fetchHistory(PaperStorage.userProfile.player_id,start)
.onStart { state.value = QuizHistoryResult.Idle }
.catch { state.value = QuizHistoryResult.HistoryFailure(it.localizedMessage ?: "Error") }
.collect { state.value = QuizHistoryResult.HistorySuccess(it) }
}
