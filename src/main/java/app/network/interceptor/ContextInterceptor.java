package app.network.interceptor;

import android.content.Context;

import o.c0;
import o.g0.h.g_2;
import o.u;
import o.y;

/**
 * Passes every request through unchanged; the extra constructor arguments are ignored.
 */
public final class ContextInterceptor implements u {

    @Override
    public c0 a(u.a chain) {
        g_2 realChain = (g_2) chain;
        y request = realChain.f_4;
        return realChain.c(request);
    }

    public ContextInterceptor(Context context) {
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
