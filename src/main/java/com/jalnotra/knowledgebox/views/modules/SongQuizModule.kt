/*
 * Registers Koin bindings for the song quiz: a shared SongQuizApi client, a shared model, and its
 * view model.
 */
package com.jalnotra.knowledgebox.views.modules

import app.memory.SongQuizViewModel
import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.SongQuizApi
import com.jalnotra.knowledgebox.models.SongQuizGameModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val songQuizGameModule = module {
    single {
        RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>())
            .create(SongQuizApi::class.java)
    }
    single { SongQuizGameModelImpl() }
    // Koin scopes this view model to the requesting owner, while the two single bindings are each
    // built once.
    viewModel { SongQuizViewModel() }
}
