package app.network;

import com.google.gson.Gson;

import app.network.interceptor.ContextInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.d_2;

import o.t;
import o.x;

import okhttp3.logging.HttpLoggingInterceptor;

import r.b0;
import r.e_2;
import r.i_2;
import r.m_2;

public final class RetrofitProvider {

    public static final RetrofitProvider instance = new RetrofitProvider();

    public final b0 createRetrofit(AuthTokenInterceptor authTokenInterceptor) {
       d_2 networkChecker = q.b.d.a.b(NetworkCheckInterceptor.class, null, null, 6);
        q.b.d.a.b(ContextInterceptor.class, null, null, 6);
        final x.a okHttpBuilder = new x.a();
        // configured here but never added to the client
        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(null, 1, null);
        loggingInterceptor.b = HttpLoggingInterceptor.Level.BODY;
        okHttpBuilder.y = o.g0.c.b("timeout", 10L, TimeUnit.SECONDS);
        okHttpBuilder.A = o.g0.c.b("timeout", 10L, TimeUnit.SECONDS);
        okHttpBuilder.z = o.g0.c.b("timeout", 10L, TimeUnit.SECONDS);

        okHttpBuilder.f = true;
        okHttpBuilder.c_3.add((NetworkCheckInterceptor) networkChecker.getValue());
       if (authTokenInterceptor != null) {
           okHttpBuilder.c_3.add(authTokenInterceptor);
       }
        final x okHttpClient = new x(okHttpBuilder);

        final b0.b retrofitBuilder = new b0.b();

        final t.a baseUrl = new t.a();
        baseUrl.d(null, "http://203.0.113.10/");
        final t base = baseUrl.a();

        List<String> pathSegments = base.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + base);
        }
        retrofitBuilder.c = base;

        final Gson gson = new Gson();
        final r.g0.a.a gsonConverterFactory = new r.g0.a.a(gson);
        retrofitBuilder.d.add(gsonConverterFactory);
        retrofitBuilder.b = okHttpClient;

        if (retrofitBuilder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Executor executor = retrofitBuilder.a.a();

        List<e_2.a> callAdapterFactories = new ArrayList<>(retrofitBuilder.e);
        m_2 executorFactory = new m_2(executor);
        List<e_2.a> platformCallAdapterFactories = retrofitBuilder.a.a ? Arrays.asList(new e_2.a[]{i_2.a, executorFactory}) : Collections.singletonList(executorFactory);
        callAdapterFactories.addAll(platformCallAdapterFactories);

        List converterFactories = new ArrayList<>(1 + retrofitBuilder.d.size() + (retrofitBuilder.a.a ? 1 : 0));
        r.c d = new r.c();
        converterFactories.add(d);
        converterFactories.addAll(retrofitBuilder.d);
        converterFactories.addAll(retrofitBuilder.a.a ? Collections.singletonList(r.t.a) : Collections.emptyList());

        b0 retrofit = new b0(okHttpClient, retrofitBuilder.c,
            Collections.unmodifiableList(converterFactories),
            Collections.unmodifiableList(callAdapterFactories),
            executor, false);

     return retrofit;
    }
}
