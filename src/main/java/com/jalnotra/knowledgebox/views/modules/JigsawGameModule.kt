/*
 * Registers with Koin one shared JigsawApi client and one shared JigsawGameModelImpl, both built
 * lazily on first request.
 */
package com.jalnotra.knowledgebox.views.modules

import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.JigsawApi
import com.jalnotra.knowledgebox.models.JigsawGameModelImpl
import org.koin.dsl.module

val jigsawGameModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(JigsawApi::class.java) }
    single {
        JigsawGameModelImpl() }
}
