/*
 * Registers the memory game's Retrofit API, model and view model in one Koin module.
 */
package com.jalnotra.knowledgebox.views.modules

import app.memory.MemoryGameViewModel
import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.MemoryGameApi
import com.jalnotra.knowledgebox.models.MemoryGameModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val memoryGameModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(MemoryGameApi::class.java) }
    single { MemoryGameModelImpl() }
    // Unlike the singles above, each owning screen gets its own MemoryGameViewModel, tied to its
    // lifecycle.
    viewModel { MemoryGameViewModel() }
}
