package com.jalnotra.knowledgebox.views.modules

import app.memory.CongratulationsViewModel
import app.network.RetrofitProvider
import app.network.api.PointIncreaseApi
import com.jalnotra.knowledgebox.models.CongratulationsModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val congratulateModule = module {
        // single keeps one PointIncreaseApi proxy per Koin container; get() must resolve from
        // another loaded module.
        single { RetrofitProvider.instance.provideRetrofit(get()).create(PointIncreaseApi::class.java) }
        single { CongratulationsModelImpl() }
        viewModel { CongratulationsViewModel() }
    }
