/*
 * Declares two Koin modules, for the math quiz and for reward transaction history, each
 * registering a Retrofit API client and a model as singletons plus a view model definition.
 */
package com.jalnotra.knowledgebox.views.modules

import app.network.AuthTokenInterceptor
import app.network.RetrofitProvider
import app.network.api.QuizMathApi
import app.network.api.RewardTransactionApi
import com.jalnotra.knowledgebox.models.MathQuizModelImpl
import com.jalnotra.knowledgebox.models.TransactionHistoryModelImpl
import com.jalnotra.knowledgebox.viewmodels.MathQuizViewModel
import com.jalnotra.knowledgebox.viewmodels.TransactionHistoryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val mathQuizModule = module {
    // The interceptor comes from get(), so some loaded Koin module must define
    // AuthTokenInterceptor, or resolving this API fails.
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(QuizMathApi::class.java) }
    single { MathQuizModelImpl() }
    viewModel { MathQuizViewModel() }
}

val transactionHistoryModule = module {
    single { RetrofitProvider.instance.provideRetrofit(get<AuthTokenInterceptor>()).create(RewardTransactionApi::class.java) }
    single { TransactionHistoryModelImpl() }
    viewModel { TransactionHistoryViewModel() }
}
