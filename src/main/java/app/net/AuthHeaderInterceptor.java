/*
 * OkHttp interceptor that copies each outgoing request and adds headers before passing it on. An
 * Authorization header is added only while App.companion reports a current session. A fixed
 * App-Version header is added to every request.
 */
package app.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.pelveza.App;

public final class AuthHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();

        Request.Builder requestBuilder = original.newBuilder();

        String token;

        // With a session value S the header reads "Token S"; with no session, the request goes
        // without Authorization.
        if ((token = App.companion.getCurrentSession()) != null) {
            requestBuilder.addHeader("Authorization", "Token " + token);
        }

        requestBuilder.addHeader("App-Version", "6.1.14(114)a");

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
