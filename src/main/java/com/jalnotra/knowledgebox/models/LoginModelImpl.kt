/*
 * Performs a Facebook login request and returns it as a cold Flow that emits one response per
 * collection, running the call on the IO dispatcher and rethrowing any failure as AppException
 * with a connection-specific or generic message.
 */
package com.jalnotra.knowledgebox.models

import app.network.api.FacebookLoginApi
import app.response.FacebookLoginResponse
import com.jalnotra.knowledgebox.network.exceptions.AppException
import com.jalnotra.knowledgebox.network.exceptions.NetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

class LoginModelImpl : LoginModel {
    private val api: FacebookLoginApi by inject(FacebookLoginApi::class.java)

    override suspend fun facebookLogin(user_id: String, fcm_token: String, username: String, imei: String): Flow<FacebookLoginResponse> = flow {
        // The default value is only placeholder state, since any failure throws before emit.
        var response = FacebookLoginResponse()
        withContext(Dispatchers.IO) {
            try {
                response = api.loginWithFacebook(
                    user_id,
                    fcm_token,
                    username,
                    imei
                )
            } catch (e: Exception) {
                when (e) {
                    is NetworkException -> throw AppException("No Internet Connection")
                    else -> throw AppException("Facebook Login Api Failed")
                }
            }
        }
        // Emitting happens outside withContext because Flow forbids emitting from a different
        // coroutine context.
        emit(response)
    }
}
