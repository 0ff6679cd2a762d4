package com.jalnotra.knowledgebox.views.modules

import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.LuckyApi
import com.jalnotra.knowledgebox.models.LuckyWheelModelImpl
import com.jalnotra.knowledgebox.viewmodels.LuckyWheelViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val luckyWheelModule = module {
    // One shared LuckyApi, built on first injection; the interceptor passed in here stays
    // with it for the container's lifetime.
    single {
        val tokenInterceptor: AuthTokenInterceptor = get()
        RetrofitProvider.instance.provideRetrofit(tokenInterceptor)
            .create(LuckyApi::class.java)
    }
    single {
        LuckyWheelModelImpl()
    }
    viewModel {
        LuckyWheelViewModel()
    }
}
