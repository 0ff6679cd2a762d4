/*
 * Adds a bearer token to every outgoing request. Before each call it fetches a fresh token
 * synchronously through JwtApi, then sends the request onward with an Authorization header. A
 * failed fetch aborts the request with NetworkException, while a fetch with a null body lets the
 * request go on unchanged. Every throwable leaves intercept through rethrow, so an IOException
 * from the chain reaches OkHttp without a throws clause.
 */
package app.network;

import com.jalnotra.knowledgebox.network.exceptions.NetworkException;

import app.data.PaperStorage;
import app.data.ToastUtils;
import app.network.api.JwtApi;
import app.response.JwtTokenResponse;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

public final class AuthTokenInterceptor implements Interceptor {
    public final JwtApi api;


    public AuthTokenInterceptor(JwtApi api) {
        this.api = api;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        try {
            JwtTokenResponse tokenResponse;
            try {
                // The token request is authorized by hashing PaperStorage's message followed by a
                // fixed suffix.
                String auth = ToastUtils.hash(PaperStorage.INSTANCE.getMessage() + "Y2xvdWRzYXlhZ3lpc2VjdXJlc2VjcmV0");
                Call<JwtTokenResponse> tokenCall = api.fetchJwtToken(auth);
                // execute() blocks this thread once per intercepted request; body() is null for an
                // unsuccessful response.
                tokenResponse = tokenCall.execute().body();
            } catch (Exception e) {
                throw new NetworkException("Jwt Token Failed with " + e.getLocalizedMessage());
            }

            Request request = chain.request();
            HttpUrl url = request.url();

            // When there is no token body, the original request is sent without the header.
            if (tokenResponse != null) {
                Request.Builder requestBuilder = request.newBuilder();
                String token = tokenResponse.token;
                // addHeader appends rather than replaces, so a request that already carries
                // Authorization would then hold two.
                requestBuilder.addHeader("Authorization", "Bearer " + token);
                requestBuilder.url(url);
                Request authRequest = requestBuilder.build();

                return chain.proceed(authRequest);
            }
            return chain.proceed(request);
        } catch (Throwable thrown) {
            // rethrow always throws; its return type only lets this line read as a throw statement
            // so the method compiles.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
