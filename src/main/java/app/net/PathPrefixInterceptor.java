package app.net;

import B3.D_2;
import B3.F_2;
import B3.x_2;
import B3.y_2;

import Z2.n_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import l3.l_2;

import ru.pelveza.App;

public final class PathPrefixInterceptor implements y_2 {

    @Override
    public F_2 a(y_2.a_2 chain) {

        D_2.a_2 requestBuilder = chain.i().h();

        // Only in test mode is the request URL rewritten. Otherwise the request is rebuilt from
        // its own builder and passed on.
        if (App.companion.isTestMode() && !l_2.b("prod", "stage")) {
            x_2.b_2 companion = x_2.k;
            x_2 tmp = companion.f("https://staging.example/test/");

            // The base URL is parsed three times, once each for the scheme, the host and the
            // prefix. If any of them is null, the URL is left as it was.
            String scheme = (tmp != null) ? tmp.r() : null;

            String host = (String) ((tmp = companion.f("https://staging.example/test/")) != null ? tmp.i() : null);

            String prefix = (String) (
                    ((tmp = companion.f("https://staging.example/test/")) != null)
                            ? n_2.A(tmp.m(), 0)
                            : null
            );

            if (scheme != null && host != null && prefix != null) {
                x_2 current = chain.i().j();
                // The prefix is inserted at position 0, ahead of the request's own segments. Empty
                // segments are then dropped before being written back.
                List items = n_2.U((Collection) current.m());
                ((List) items).add(0, prefix);

                Iterable iterable = (Iterable) items;
                List filtered = new ArrayList();

                Iterator iterator = iterable.iterator();

                Object it;

                while (iterator.hasNext()) {
                    it = iterator.next();
                    String part = (String) it;

                    if (part.length() > 0) {
                        filtered.add(it);
                    }
                }

                // Scheme and host are taken from the base URL, and the prefix is added as a
                // segment before the others are overwritten.
                it = current.k();

                ((x_2.a_2) it).z(scheme);
                ((x_2.a_2) it).p(host);
                ((x_2.a_2) it).b(prefix);

                int index = 0;

                // Overwrite the path segments so the prefix comes first, followed by the original path
                Iterator iterator2 = ((Iterable) filtered).iterator();

                while (iterator2.hasNext()) {
                    Object obj = iterator2.next();
                    if (index < 0) {
                        n_2.o();
                    }

                    ((x_2.a_2) it).F(index, (String) obj);
                    index++;
                }

                x_2 newUrl = ((x_2.a_2) it).e();

                requestBuilder.o(newUrl);
            }
        }

        D_2 request = requestBuilder.b();

        return chain.a(request);
    }
}
