/*
 * Declares two Koin modules, each registering two Retrofit API clients, one model singleton and
 * one view model; singles are built once, lazily, on first request.
 */
package com.jalnotra.knowledgebox.views.modules

import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.LocationApi
import app.network.api.FacebookLoginApi
import app.network.api.LuckySpinApi
import app.network.api.PlayerApi
import app.memory.GameZoneViewModel
import com.jalnotra.knowledgebox.models.GameZoneModelImpl
import com.jalnotra.knowledgebox.models.SuperModelImpl
import com.jalnotra.knowledgebox.viewmodels.SuperViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fbLoginModule = module {
    // Needs AuthTokenInterceptor resolvable from a loaded module when this client is first
    // requested, otherwise Koin throws.
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(FacebookLoginApi::class.java) }
    // Built without the interceptor, unlike the client above.
    single { RetrofitProvider.instance.provideRetrofit().create(PlayerApi::class.java) }
    single {
        SuperModelImpl() }
    // Created per ViewModel owner.
    viewModel {
        SuperViewModel()
    }
}

val gameZoneModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(LocationApi::class.java) }
    single { RetrofitProvider.instance.provideRetrofit().create(LuckySpinApi::class.java) }
    single {
        GameZoneModelImpl() }
    viewModel {
        GameZoneViewModel()
    }
}
