package com.jalnotra.knowledgebox.views.modules

import app.memory.LoginViewModel
import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.FacebookLoginApi
import com.jalnotra.knowledgebox.models.LoginModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loginModule = module {
    single {
        // Resolved from another loaded module; if none declares AuthTokenInterceptor, Koin throws
        // when FacebookLoginApi is first requested.
        val tokenInterceptor: AuthTokenInterceptor = get()
        RetrofitProvider.instance.provideRetrofit(tokenInterceptor)
            .create(FacebookLoginApi::class.java)
    }
    single {
        LoginModelImpl()
    }
    viewModel {
        LoginViewModel()
    }
}
