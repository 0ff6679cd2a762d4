package app.network;

import com.jalnotra.knowledgebox.network.exceptions.NetworkException;

import app.data.PaperStorage;
import app.data.ToastUtils;
import app.network.api.JwtApi;
import app.response.JwtTokenResponse;

import l.t.b.p_2;

import o.c0;
import o.g0.h.g_2;
import o.t;
import o.u;
import o.y;

import r.d_2;

public final class AuthTokenInterceptor implements u {
    public final JwtApi api;


    public AuthTokenInterceptor(JwtApi api) {
        this.api = api;
    }

    @Override
    public c0 a(u.a chain) {
        try {
            JwtTokenResponse tokenResponse;
            try {
                String tkn = ToastUtils.decodeValue(p_2.l(PaperStorage.INSTANCE.getMessage(), "Y2xvdWRzYXlhZ3lpc2VjdXJlc2VjcmV0"));
                d_2<JwtTokenResponse> token = api.fetchJwtToken(tkn);
                tokenResponse = token.d().b;
            } catch (Exception e) {
                throw new NetworkException(p_2.l("Jwt Token Failed with ", e.getLocalizedMessage()));
            }

            g_2 chain1 = (g_2) chain;
            y request = chain1.f_4;
            t url = request.b;

            if (tokenResponse != null) {
                y.a requestBuilder = new y.a(request);
                String token = tokenResponse.token;
                String leftString = "Bearer ";
                requestBuilder.c_3.a("Authorization", p_2.l(leftString, token));
                requestBuilder.h(url);
                y authRequest = requestBuilder.a();

                return chain1.c(authRequest);
            }
            return chain1.c(request);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged, without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
