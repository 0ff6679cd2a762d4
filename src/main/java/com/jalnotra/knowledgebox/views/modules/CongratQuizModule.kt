/*
 * Declares two Koin modules, each binding a Retrofit-created API interface and a model
 * implementation as singletons and registering a view model.
 */
package com.jalnotra.knowledgebox.views.modules

import app.memory.CongratQuizViewModel
import app.memory.HistoryViewModel
import app.network.RetrofitProvider
import app.network.api.GamePointApi
import app.network.api.HistoryApi
import com.jalnotra.knowledgebox.models.CongratQuizModelImpl
import com.jalnotra.knowledgebox.models.HistoryModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val congratQuizModule = module {
        // get() must resolve provideRetrofit's argument from another loaded module, or creating
        // this API fails.
        single { RetrofitProvider.instance.provideRetrofit(get()).create(GamePointApi::class.java) }
        single { CongratQuizModelImpl() }
        // viewModel yields an instance per owner, unlike the shared singles.
        viewModel { CongratQuizViewModel() }

    }

val historyModule = module {
        single { RetrofitProvider.instance.provideRetrofit(get()).create(HistoryApi::class.java) }
        single { HistoryModelImpl() }
        viewModel { HistoryViewModel() }
    }
