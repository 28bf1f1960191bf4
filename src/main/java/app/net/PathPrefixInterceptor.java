/*
 * OkHttp interceptor that, in test mode, sends each request to a fixed staging address. The scheme
 * and host are taken from a fixed base URL, and its first path segment becomes the prefix of the
 * request's path. Outside test mode, or if any of the three parts cannot be read, the request
 * passes through unchanged.
 */
package app.net;

import java.io.IOException;

import kotlin.collections.CollectionsKt;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ru.pelveza.App;

public final class PathPrefixInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request.Builder requestBuilder = chain.request().newBuilder();

        // The second operand compares two constant strings that differ, so it is always true and
        // only test mode decides.
        if (App.companion.isTestMode() && !Intrinsics.areEqual("prod", "stage")) {
            HttpUrl.Companion companion = HttpUrl.Companion;
            HttpUrl tmp = companion.parse("https://staging.example/test/");

            String scheme = (tmp != null) ? tmp.scheme() : null;

            String host = (String) ((tmp = companion.parse("https://staging.example/test/")) != null ? tmp.host() : null);

            String prefix = (String) (
                    ((tmp = companion.parse("https://staging.example/test/")) != null)
                            ? CollectionsKt.getOrNull(tmp.pathSegments(), 0)
                            : null
            );

            // All three parts must be present; otherwise the URL is left as it was.
            if (scheme != null && host != null && prefix != null) {
                HttpUrl current = chain.request().url();
                // Builds the new segment list: the prefix at index 0, then the original segments,
                // with empty ones dropped. For a path /meters/list and prefix P this gives [P,
                // meters, list].
                List items = CollectionsKt.toMutableList((Collection) current.pathSegments());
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

                // The builder starts with the original segments, and addPathSegment appends one
                // more slot. For the example above, that gives [meters, list, P], three slots for
                // the three filtered values.
                it = current.newBuilder();

                ((HttpUrl.Builder) it).scheme(scheme);
                ((HttpUrl.Builder) it).host(host);
                ((HttpUrl.Builder) it).addPathSegment(prefix);

                int index = 0;

                // Overwrite the path segments so the prefix comes first, followed by the original path
                Iterator iterator2 = ((Iterable) filtered).iterator();

                // Overwrites slots from index 0 in order, turning [meters, list, P] into [P,
                // meters, list]. The index < 0 check catches int overflow of the counter.
                while (iterator2.hasNext()) {
                    Object obj = iterator2.next();
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    ((HttpUrl.Builder) it).setPathSegment(index, (String) obj);
                    index++;
                }

                HttpUrl newUrl = ((HttpUrl.Builder) it).build();

                requestBuilder.url(newUrl);
            }
        }

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }
}
