package app.net;

import B3.D_2;
import B3.F_2;
import B3.y_2;

import ru.pelveza.App;

public final class AuthHeaderInterceptor implements y_2 {

    @Override
    public F_2 a(y_2.a_2 chain) {
        D_2 original = chain.i();

        D_2.a_2 requestBuilder = original.h();

        String token;

        // The Authorization header is added only when a token exists, as "Token " followed by the
        // token. App-Version is sent on every request.
        if ((token = App.companion.getToken()) != null) {
            requestBuilder.a("Authorization", "Token " + token);
        }

        requestBuilder.a("App-Version", "6.1.14(114)a");

        D_2 request = requestBuilder.b();

        return chain.a(request);
    }
}
