/*
 * Holds process-wide app state and starts the app. onCreate registers the network monitor, stores
 * the application context in the static field and in AppContextHolder, then starts Koin with the
 * data and app modules. Calling Companion.getContext before onCreate has stored the context
 * throws. The enabled flag and the session string are static volatile fields behind static
 * accessors. The Companion forwards to those accessors, so reads on any thread see the latest
 * write.
 */
package ru.pelveza;

import org.koin.core.KoinApplication;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.content.Context;

import org.koin.core.logger.Level;

import org.koin.core.module.Module;

import app.di2.AppModule;
import app.di2.DataModule;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.NetworkMonitor;

import app.text.AppContextHolder;

public final class App extends Application {
    /**
     * This is the single Companion instance, built through the marker constructor with null.
     */
    public static final Companion companion = new Companion(null);

    /**
     * onCreate sets this to the application context, and Companion.getContext reads it.
     */
    public static volatile Context context;

    /**
     * This one flag backs isEnabled, isTestMode and isDemo, so all three always give the same
     * answer.
     */
    private static volatile boolean enabled;

    /**
     * Stays null until setCurrentSession is first called.
     */
    private static volatile String currentSession;

    private static volatile boolean started = true;

    /** Whether the last login is kept (remember me, or a demo login); set by the login screen. */
    public static volatile boolean isAuthorized;

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * If the field is still null, throwUninitializedPropertyAccessException throws, so the
         * return null after it is never reached.
         */
        public final Context getContext() {
            final Context context = App.context;
            if (context != null) {
                return context;
            }
            Intrinsics.throwUninitializedPropertyAccessException("context");
            return null;
        }

        public final void setContext(Context context) {
            // A null argument throws before the field is assigned.
            Intrinsics.checkNotNullParameter(context, "<set-?>");
            App.context = context;
        }

        public final boolean isEnabled() {
            return App.isEnabled();
        }

        public final void setEnabled(final boolean enabled) {
            App.setEnabled(enabled);
        }

        public final String getCurrentSession() {
            return App.getCurrentSession();
        }

        /** Test (demo) mode, as the network interceptors and the payment page ask for it. */
        public final boolean isTestMode() {
            return App.isEnabled();
        }

        /**
         * Reads the same flag as isTestMode and isEnabled.
         */
        public final boolean isDemo() {
            return App.isEnabled();
        }

        public final void setCurrentSession(final String val) {
            App.setCurrentSession(val);
        }
    }

    private final void startDependencyInjection() {
        // Koin start-up block: logging level, Android context and the app's modules.
        final class KoinConfig extends Lambda implements Function1 {
            public final void configure(KoinApplication $this$startKoin) {
                Intrinsics.checkNotNullParameter($this$startKoin, "$this$startKoin");
                // Level.NONE turns off Koin's own logging.
                org.koin.android.ext.koin.KoinExtKt.androidLogger($this$startKoin, Level.NONE);
                org.koin.android.ext.koin.KoinExtKt.androidContext($this$startKoin, App.this);
                // Both modules are built here, DataModule first and AppModule second, and handed
                // to Koin as one list.
                $this$startKoin.modules(CollectionsKt.listOf(new Module[] {DataModule.INSTANCE.createModule(), AppModule.INSTANCE.createModule()}));
            }

            @Override
            public Object invoke(Object object) {
                configure((KoinApplication) object);
                return Unit.INSTANCE;
            }

            KoinConfig() {
                super(1);
            }
        }
        // The start-up block runs during this call, so the modules are loaded before
        // startDependencyInjection returns.
        org.koin.core.context.DefaultContextExtKt.startKoin(new KoinConfig());
    }

    public static final boolean isEnabled() {
        return App.enabled;
    }

    public static final void setEnabled(final boolean val) {
        App.enabled = val;
    }

    public static final String getCurrentSession() {
        return App.currentSession;
    }

    public static final void setCurrentSession(final String val) {
        App.currentSession = val;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The network monitor is registered with the Application before any context holder is
        // filled.
        NetworkMonitor.INSTANCE.register(this);
        Companion companion = App.companion;
        Context applicationContext = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        companion.setContext(applicationContext);
        // AppContextHolder receives the Application instance itself, while the static field above
        // gets getApplicationContext.
        AppContextHolder.INSTANCE.setContext(this);
        // Koin starts last, after both context holders are set.
        this.startDependencyInjection();
    }
}
