/*
 * Supplies a shared no-argument factory that builds new AppComponent instances, and gives each
 * instance a Tracker resolved from Koin on first use. The lookup runs through
 * LazyRepositoryInjector, with the component itself as the ComponentCallbacks and with no
 * qualifier or parameters. The SYNCHRONIZED lazy then caches the result for that instance.
 */
package app.camera;

import android.content.ComponentCallbacks;

import app.sheet.ScopedComponent;
import app.sheet.ViewModelFactories;

import checkout.TrackerEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import app.tracking.Tracker;

public final class AppComponent extends ScopedComponent {

    public static final Companion companion = new Companion(null);

    /**
     * Created once at class load and shared: getFactory and Companion.getFactory both return this
     * same object.
     */
    private static final Function0 factory = ViewModelFactories.noArgsFactory(ComponentFactory.INSTANCE);

    /**
     * SYNCHRONIZED mode means concurrent first reads trigger a single Koin lookup; later reads
     * return the cached Tracker.
     */
    private final Lazy repository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyRepositoryInjector(this, null, null));

    static final class ComponentFactory extends FunctionReferenceImpl implements Function0 {
        public static final ComponentFactory INSTANCE = new ComponentFactory();

        ComponentFactory() {
            super(0, AppComponent.class, "<init>", "<init>()V", 0);
        }

        @Override
        public final AppComponent invoke() {
            // Each call builds a fresh component; nothing is cached here.
            return new AppComponent();
        }
    }

    public final void register() {
        // Sends one new TrackerEvent per call via getTracker.
        getTracker().track(new TrackerEvent());
    }

    public final Tracker getRepository() {
        // The first call runs LazyRepositoryInjector.invoke; the cast assumes Koin returns a
        // Tracker for the Tracker class.
        return (Tracker) this.repository.getValue();
    }

    // Resolves the Tracker lazily from the dependency container.
    public static final class LazyRepositoryInjector extends Lambda implements Function0 {
        final ComponentCallbacks callbacks;
        final Qualifier holder;
        final Function0 supplier;

        public LazyRepositoryInjector(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
            super(0);
            this.callbacks = callbacks;
            this.holder = qualifier;
            this.supplier = parameters;
        }

        @Override
        public final Object invoke() {
            ComponentCallbacks componentCallbacks = this.callbacks;
            // Asks the Koin instance reachable from the callbacks for the Tracker definition
            // matching holder and supplier, both null for the repository field.
            return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(Tracker.class), this.holder, this.supplier);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            // The marker is ignored; this overload only lets the static companion field reach the
            // private constructor.
            this();
        }

        public final Function0 getFactory() {
            return AppComponent.getFactory();
        }
    }

    public static final Function0 getFactory() {
        return factory;
    }
}
