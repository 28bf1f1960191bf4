package app.net;

import java.io.IOException;

import app.config.AppConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the server that {@link AppConfig#serverUrl()} names (its scheme, host and
 * port; the path stays). Added last, so it also wins over the test-mode rewrites. With no setting
 * the request passes unchanged.
 */
public final class ServerUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(AppConfig.onServer(request.url().toString())).build());
    }
}
