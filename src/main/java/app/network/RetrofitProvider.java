/*
 * Builds Retrofit clients for the server. Each call makes a fresh OkHttpClient with 10-second
 * timeouts, connection retry, the Koin-provided NetworkCheckInterceptor and, when given, an
 * AuthTokenInterceptor. It pairs that client with a Gson converter and the base URL from Koin.
 * Interceptors run in the order added, so the network check runs before the token fetch.
 */
package app.network;

import com.google.gson.Gson;

import app.network.interceptor.ContextInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.java.KoinJavaComponent;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

    /**
     * Holds no state, so every provideRetrofit call is independent of earlier ones.
     */
    public static final RetrofitProvider instance = new RetrofitProvider();

    /**
     * The game server's address: Koin property server_url (src/main/assets/koin.properties), read
     * each time a Retrofit is built, so a test may set it before the first API is created.
     */
    public static String getBaseUrl() {
        return KoinJavaComponent.getKoin().getProperty("server_url");
    }

    public final Retrofit provideRetrofit() {
        // Passing null leaves the token interceptor out, so requests from this client carry no
        // bearer header.
        return provideRetrofit(null);
    }

    public final Retrofit provideRetrofit(AuthTokenInterceptor authTokenInterceptor) {
       // inject returns a Lazy; the interceptor is resolved from Koin only when getValue is called
       // below.
       Lazy<NetworkCheckInterceptor> networkChecker = KoinJavaComponent.inject(NetworkCheckInterceptor.class);
        KoinJavaComponent.inject(ContextInterceptor.class);
        final OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // configured here but never added to the client
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        okHttpBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        okHttpBuilder.readTimeout(10L, TimeUnit.SECONDS);

        // Lets OkHttp silently retry a request after some connection failures, in addition to the
        // 10-second limits above.
        okHttpBuilder.retryOnConnectionFailure(true);
        okHttpBuilder.addInterceptor(networkChecker.getValue());
       if (authTokenInterceptor != null) {
           okHttpBuilder.addInterceptor(authTokenInterceptor);
       }
        final OkHttpClient okHttpClient = okHttpBuilder.build();

        final Gson gson = new Gson();
        // Retrofit rejects a base URL that is invalid or whose path does not end in a slash;
        // relative endpoint paths resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClient)
            .build();

     return retrofit;
    }
}
