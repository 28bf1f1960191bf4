/*
 * Shared, stateless initializer that returns a new SingleEventLiveData on each call, so each
 * ScopedComponent's lazy navigator gets its own instance.
 */
package app.sheet;

import app.support2.SingleEventLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NavigatorFactory extends Lambda implements Function0 {
    public static final NavigatorFactory INSTANCE = new NavigatorFactory();

    NavigatorFactory() {
        super(0);
    }

    @Override
    public final SingleEventLiveData invoke() {
        return new SingleEventLiveData();
    }
}
