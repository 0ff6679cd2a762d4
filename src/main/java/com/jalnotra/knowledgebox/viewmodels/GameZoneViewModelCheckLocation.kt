package com.jalnotra.knowledgebox.viewmodels

import app.game.result.LocationAndDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

suspend fun GameZoneViewModel.checkLocationInBackground() {
    withContext(Dispatchers.IO) {
        // catch handles only errors from the checkLocation flow. Each distance it emits is
        // published as its own success.
        server.
        checkLocation().catch { e ->
            state.l(LocationAndDataResult.CheckLocationFailure(e.localizedMessage))
        }.collect { distance ->
            state.l(LocationAndDataResult.CheckLocationSuccess(distance))
        }
    }
}
