package app.routing;

import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import app.observer.IntentObserver;

/**
 * Filters incoming intents by action, scheme, host, path segments and query parameter names;
 * observers hear about each intent that passes (DeepLinkRouter).
 */
public interface IntentRouteBuilder {
    Companion Companion = new Companion();

    void dispatch(Intent intent);

    IntentRouteBuilder addAction(String action);

    IntentRouteBuilder addScheme(String scheme);

    IntentRouteBuilder addHost(String host);

    IntentRouteBuilder addPathSegment(String pathSegment);

    IntentRouteBuilder addQueryParameter(String parameterName);

    IntentRouteBuilder addObserver(IntentObserver observer);

    final class Companion {
        private Companion() {
        }

        public IntentRouteBuilder create() {
            return new DeepLinkRouter();
        }
    }
}
