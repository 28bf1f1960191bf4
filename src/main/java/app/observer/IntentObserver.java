package app.observer;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/** Told about an intent that passed an IntentRouteBuilder's rules, with its URI's parts. */
public interface IntentObserver {
    Unit onMatch(String scheme, String host, String path, List<String> pathSegments, HashMap<String, String> queryParameters);
}
