package com.jalnotra.knowledgebox.app

import app.network.AuthTokenInterceptor
import app.network.NetworkCheckInterceptor
import app.network.RetrofitProvider
import app.network.api.JwtApi
import app.network.interceptor.ContextInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module

val mainAppModule: Module = module {
    single { NetworkCheckInterceptor(get()) }
    single { ContextInterceptor(get()) }
    // single makes one shared interceptor, created on first use; its JwtApi comes from
    // RetrofitProvider directly, not from Koin.
    single { AuthTokenInterceptor(RetrofitProvider.instance.provideRetrofit().create(JwtApi::class.java)) }
}
