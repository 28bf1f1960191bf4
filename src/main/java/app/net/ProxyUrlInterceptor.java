/*
 * OkHttp interceptor that, in test mode, redirects every request to the host and port of a fixed
 * gateway URL, keeping its scheme, path and query. Outside test mode the URL is rebuilt unchanged.
 */
package app.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ru.pelveza.App;

public final class ProxyUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String host;
        int port;

        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        HttpUrl.Builder urlBuilder = original.url().newBuilder();

        if (App.companion.isTestMode()) {
            HttpUrl.Companion companion = HttpUrl.Companion;
            HttpUrl proxyUrl = companion.parse("https://gateway.example:8081/");
            host = proxyUrl != null ? proxyUrl.host() : null;

            // If the fixed URL fails to parse, the host falls back to an empty string.
            String proxyHost = host == null ? "" : host;

            HttpUrl proxyPortUrl = companion.parse("https://gateway.example:8081/");
            // HttpUrl.port() gives the explicit port or the scheme default; a parse failure yields
            // 0.
            port = proxyPortUrl != null ? proxyPortUrl.port() : 0;

            urlBuilder.host(proxyHost);
            urlBuilder.port(port);
        }

        requestBuilder.url(urlBuilder.build());
        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
