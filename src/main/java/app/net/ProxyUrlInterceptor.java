package app.net;

import B3.D_2;
import B3.F_2;
import B3.x_2;
import B3.y_2;

import ru.pelveza.App;

public final class ProxyUrlInterceptor implements y_2 {

    @Override
    public F_2 a(y_2.a_2 chain) {
        String host;
        int port;

        D_2 original = chain.i();
        D_2.a_2 requestBuilder = original.h();

        x_2.a_2 urlBuilder = original.j().k();

        // In test mode the host and port come from the fixed gateway URL. If parsing yields null,
        // the host becomes "" and the port 0.
        if (App.companion.isTestMode()) {
            x_2.b_2 companion = x_2.k;
            x_2 proxyUrl = companion.f("https://gateway.example:8081/");
            host = proxyUrl != null ? proxyUrl.i() : null;

            String proxyHost = host == null ? "" : host;

            x_2 proxyPortUrl = companion.f("https://gateway.example:8081/");
            port = proxyPortUrl != null ? proxyPortUrl.n() : 0;

            urlBuilder.p(proxyHost);
            urlBuilder.v(port);
        }

        // Outside test mode the builder is rebuilt without changes.
        requestBuilder.o(urlBuilder.e());
        D_2 request = requestBuilder.b();

        return chain.a(request);
    }
}
