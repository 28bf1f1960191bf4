/*
 * Matches incoming Android intents against configured route rules and notifies observers when an
 * intent matches. Callers set the router up through chained add methods, which append to the
 * inclusion lists and the observer list. dispatch normalises the intent's action and data URI and
 * checks every inclusion and exclusion rule. On success it builds a map of query parameters and
 * passes the URI parts to each observer, in the order the observers were added.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.observer.IntentObserver;
import app.routing.IntentRouteBuilder;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class DeepLinkRouter implements IntentRouteBuilder {
    private final ArrayList<String> actions = new ArrayList<>();
    private final ArrayList<String> schemes = new ArrayList<>();
    private final ArrayList<String> hosts = new ArrayList<>();
    private final ArrayList<String> pathSegments = new ArrayList<>();
    private final ArrayList<String> queryParameters = new ArrayList<>();
    private final ArrayList<String> excludedActions = new ArrayList<>();
    private final ArrayList<String> excludedSchemes = new ArrayList<>();
    private final ArrayList<String> excludedHosts = new ArrayList<>();
    private final ArrayList<String> excludedPathSegments = new ArrayList<>();
    private final ArrayList<String> excludedQueryParameters = new ArrayList<>();
    private final ArrayList<IntentObserver> observers = new ArrayList<>();

    @Override
    public void dispatch(Intent intent) {
        // Absent values become empty strings or empty collections, so a null data URI still passes
        // through the checks; a route given addScheme("") and addHost("") can match an intent with
        // no data.
        String action = intent.getAction();
        if (action == null) {
            action = "";
        }
        Uri data = intent.getData();
        String rawScheme = data == null ? null : data.getScheme();
        String scheme = rawScheme == null ? "" : rawScheme;
        Uri data2 = intent.getData();
        String rawHost = data2 == null ? null : data2.getHost();
        String host = rawHost == null ? "" : rawHost;
        Uri data3 = intent.getData();
        String rawPath = data3 == null ? null : data3.getPath();
        String path = rawPath == null ? "" : rawPath;
        Uri data4 = intent.getData();
        List<String> segments = data4 == null ? null : data4.getPathSegments();
        if (segments == null) {
            segments = CollectionsKt.emptyList();
        }
        List<String> list = segments;
        Uri data5 = intent.getData();
        Set<String> queryParameterNames = data5 == null ? null : data5.getQueryParameterNames();
        Set<String> set = queryParameterNames == null ? SetsKt.emptySet() : queryParameterNames;
        // Action, scheme and host each need an exact entry in their list, so a route where
        // addAction, addScheme or addHost was never called matches nothing.
        boolean hasAction = this.actions.contains(action);
        boolean hasScheme = this.schemes.contains(scheme);
        boolean hasHost = this.hosts.contains(host);
        boolean hasAllPathSegments = list.containsAll(this.pathSegments);
        boolean hasAllQueryParameters = set.containsAll(this.queryParameters);
        // An empty exclusion list excludes nothing.
        boolean isExcludedAction = this.excludedActions.isEmpty() ^ true ? this.excludedActions.contains(action) : false;
        boolean isExcludedScheme = this.excludedSchemes.isEmpty() ^ true ? this.excludedSchemes.contains(scheme) : false;
        boolean isExcludedHost = this.excludedHosts.isEmpty() ^ true ? this.excludedHosts.contains(host) : false;
        // Path and query exclusions apply only when all of their entries are present, whereas
        // action, scheme and host exclusions need just one equal value.
        boolean hasExcludedPathSegments = this.excludedPathSegments.isEmpty() ^ true ? list.containsAll(this.excludedPathSegments) : false;
        boolean hasExcludedQueryParameters = this.excludedQueryParameters.isEmpty() ^ true ? set.containsAll(this.excludedQueryParameters) : false;
        if (hasAction && hasScheme && hasHost && hasAllPathSegments && hasAllQueryParameters && !isExcludedAction && !isExcludedScheme && !isExcludedHost && !hasExcludedPathSegments && !hasExcludedQueryParameters) {
            HashMap parameters = new HashMap();
            Uri data6 = intent.getData();
            Set<String> parameterNames = data6 == null ? null : data6.getQueryParameterNames();
            if (parameterNames != null) {
                for (String name : parameterNames) {
                    Uri data7 = intent.getData();
                    // Uri.getQueryParameter returns the first decoded value when a name repeats,
                    // so ?id=1&id=2 stores id=1.
                    String queryParameter = data7 == null ? null : data7.getQueryParameter(name);
                    if (queryParameter == null) {
                        queryParameter = "";
                    }
                    parameters.put(name, queryParameter);
                }
            }
            // Every observer receives the same map and list objects, so a change made by one
            // observer is seen by the observers after it.
            Iterator<IntentObserver> it = this.observers.iterator();
            while (it.hasNext()) {
                it.next().onMatch(scheme, host, path, list, parameters);
            }
        }
    }

    @Override
    public IntentRouteBuilder addHost(String host) {
        // Each add call appends without removing duplicates and returns this for chaining; a
        // repeated entry does not change matching.
        this.hosts.add(host);
        return this;
    }

    @Override
    public IntentRouteBuilder addScheme(String scheme) {
        this.schemes.add(scheme);
        return this;
    }

    @Override
    public IntentRouteBuilder addPathSegment(String pathSegment) {
        this.pathSegments.add(pathSegment);
        return this;
    }

    @Override
    public IntentRouteBuilder addObserver(IntentObserver observer) {
        this.observers.add(observer);
        return this;
    }

    @Override
    public IntentRouteBuilder addQueryParameter(String parameterName) {
        this.queryParameters.add(parameterName);
        return this;
    }

    @Override
    public IntentRouteBuilder addAction(String action) {
        this.actions.add(action);
        return this;
    }
}
