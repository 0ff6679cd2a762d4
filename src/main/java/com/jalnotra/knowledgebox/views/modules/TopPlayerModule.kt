/*
 * Declares three Koin modules, each pairing a Retrofit API service with a model singleton and a
 * view model. Every API definition resolves its provideRetrofit argument through get(), so that
 * dependency must be registered in the same Koin graph.
 */
package com.jalnotra.knowledgebox.views.modules

import com.jalnotra.knowledgebox.models.ExchangeCenterModelImpl
import com.jalnotra.knowledgebox.models.FreePresentModelImpl
import com.jalnotra.knowledgebox.models.TopPlayerModelImpl
import com.jalnotra.knowledgebox.viewmodels.TopPlayerViewModel
import app.memory.ExchangeCenterViewModel
import app.memory.FreePresentViewModel
import app.network.RetrofitProvider
import app.network.api.RewardApi
import app.network.api.GiftApi
import app.network.api.ScoreboardApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val topPlayerModule = module {
    // Built lazily on first request and then reused; if get() cannot be resolved, Koin fails at
    // that moment.
    single { RetrofitProvider.instance.provideRetrofit(get()).create(ScoreboardApi::class.java) }
    single { TopPlayerModelImpl() }
    // viewModel scopes instances to each ViewModel owner, unlike the shared single definitions
    // above.
    viewModel { TopPlayerViewModel() }
}

val exchangeCenterModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get()).create(RewardApi::class.java) }
    single { ExchangeCenterModelImpl() }
    viewModel { ExchangeCenterViewModel() }
}

val freePresentModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get()).create(GiftApi::class.java) }
    single { FreePresentModelImpl() }
    viewModel { FreePresentViewModel() }
}
