/*
 * Declares an OkHttp interceptor whose constructors take a Context and up to four further values.
 * Each constructor chains down to the five-argument form, and none of the values is kept.
 */
package app.network.interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Passes every request through unchanged; the extra constructor arguments are ignored.
 */
public final class ContextInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The same Request object goes on, so its URL and headers stay as the caller built them;
        // an IOException from the chain passes straight out.
        return chain.proceed(request);
    }

    public ContextInterceptor(Context context) {
        // The shorter constructors fill the missing trailing arguments with null.
        this(context, null, null, null, null);
    }

    public ContextInterceptor(Context context, Object id) {
        this(context, id, null, null, null);
    }

    public ContextInterceptor(Context context, Object id, Object token) {
        this(context, id, token, null, null);
    }

    public ContextInterceptor(Context context, Object id, Object token, Object fCMToken) {
        this(context, id, token, fCMToken, null);
    }

    public ContextInterceptor(Context context, Object id, Object token, Object fCMToken, Object jWTToken) {
    }
}
