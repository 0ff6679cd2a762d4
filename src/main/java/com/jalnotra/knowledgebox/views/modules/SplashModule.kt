/*
 * Registers Koin bindings for the splash screen: a shared VersionApi client, a shared model, and
 * its view model.
 */
package com.jalnotra.knowledgebox.views.modules

import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.VersionApi
import com.jalnotra.knowledgebox.models.SplashModelImpl
import com.jalnotra.knowledgebox.viewmodels.SplashViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val splashModule = module {
    single {
        RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>())
            .create(VersionApi::class.java)
    }
    // The model is built with no arguments, so it gets nothing from the VersionApi binding when
    // constructed.
    single { SplashModelImpl() }
    viewModel { SplashViewModel() }
}
