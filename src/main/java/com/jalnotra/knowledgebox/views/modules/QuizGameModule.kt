/*
 * Registers Koin bindings for the quiz game: a shared QuizApi client, a shared model, and its view
 * model.
 */
package com.jalnotra.knowledgebox.views.modules

import app.memory.QuizGameViewModel
import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.QuizApi
import com.jalnotra.knowledgebox.models.QuizGameModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val quizGameModule = module {
    // AuthTokenInterceptor is resolved from the container, so some other loaded module must bind
    // it.
    single {
        RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>())
            .create(QuizApi::class.java)
    }
    single { QuizGameModelImpl() }
    viewModel { QuizGameViewModel() }
}
