/*
 * ViewModel that is also a coroutine scope. Every coroutine runs under one SupervisorJob on the
 * main dispatcher, so a failing child does not cancel its siblings. The job is cancelled when the
 * view model is cleared or memory runs low. The class also lazily supplies an event bus and a
 * preferences store from Koin, a one-shot navigation event, and a logging exception handler
 * exposed under many getter names.
 */
package app.sheet;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.events.EventBus;
import app.network3.PreferencesStore;
import app.support2.SingleEventLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

public abstract class ScopedComponent extends ViewModel implements CoroutineScope, ComponentCallbacks {
    /**
     * Created once in the constructor and never replaced, so after cancellation every later launch
     * in this scope is cancelled at once.
     */
    private CompletableJob scope;
    // Dependencies are resolved lazily through Koin.
    private final Lazy tracker = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new TrackerProvider(this, null, null));
    private final Lazy session = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SessionProvider(this, null, null));
    /**
     * Uses Kotlin's default synchronized lazy; the live data is built on the first getNavigator
     * call.
     */
    private final Lazy navigator = LazyKt.lazy(NavigatorFactory.INSTANCE);

    protected final EventBus getTracker() {
        return (EventBus) this.tracker.getValue();
    }

    /** The same router, for view models whose own "tracker" is the loading indicator. */
    protected final EventBus getRouter() {
        return getTracker();
    }

    /**
     * Coroutines launched with it run in this scope (main thread) and a failure is logged instead
     * of crashing the app. Subclasses call it by several names.
     */
    private final CoroutineExceptionHandler errorHandler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, error) -> {
        Log.e("ScopedComponent", "Coroutine failed in " + getClass().getSimpleName(), error);
        return Unit.INSTANCE;
    });

    /**
     * Each of these getters returns the same handler instance. It adds no dispatcher, so a
     * coroutine launched with it stays on the scope's main dispatcher.
     */
    protected final CoroutineContext getErrorHandler() {
        return errorHandler;
    }

    protected final CoroutineContext getExceptionHandler() {
        return errorHandler;
    }

    protected final CoroutineContext getLaunchContext() {
        return errorHandler;
    }

    protected final CoroutineContext launchContext() {
        return errorHandler;
    }

    protected final CoroutineContext getWorkContext() {
        return errorHandler;
    }

    protected final CoroutineContext workContext() {
        return errorHandler;
    }

    protected final CoroutineContext getBackgroundContext() {
        return errorHandler;
    }

    protected final CoroutineContext getCoroutinesContext() {
        return errorHandler;
    }

    protected final CoroutineContext ioContext() {
        return errorHandler;
    }

    protected final CoroutineContext dispatcher() {
        return errorHandler;
    }

    protected final PreferencesStore getSession() {
        return (PreferencesStore) this.session.getValue();
    }

    public final SingleEventLiveData<Unit> getNavigator() {
        return (SingleEventLiveData<Unit>) this.navigator.getValue();
    }

    public ScopedComponent() {
        // Passing null gives the supervisor job no parent, so only this class cancels it.
        this.scope = SupervisorKt.SupervisorJob(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancelling the context cancels its Job element, the supervisor, and with it every
        // running child coroutine.
        JobKt.cancel(getCoroutineContext(), null);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Each call builds a new context, but always around the same job, so all launches share
        // one point of cancellation.
        return this.scope.plus(Dispatchers.getMain());
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "p0");
    }

    @Override
    public void onLowMemory() {
        JobKt.cancel(getCoroutineContext(), null);
    }
}
