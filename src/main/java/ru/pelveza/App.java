package ru.pelveza;

import W3.KoinApplication;

import Y2.Unit;

import Z2.CollectionsKt;

import android.app.Application;
import android.content.Context;

import c4.Level;

import d4.Module;

import app.di2.AppModule;
import app.di2.DataModule;

import k3.Function1;

import l3.DefaultConstructorMarker;
import l3.Intrinsics;
import l3.Lambda;

import app.network.NetworkMonitor;

import app.text.AppContextHolder;

/**
 * Process-wide state lives in static volatile fields, so a write on one thread is seen by reads on
 * others.
 */
public final class App extends Application {
    public static final Companion companion = new Companion(null);

    public static volatile Context context;

    private static volatile boolean enabled;

    private static volatile String currentSession;

    private static volatile boolean started = true;

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * This holds only after onCreate has stored the context. Any earlier call takes the null
         * branch.
         */
        public final Context getContext() {
            final Context context = App.context;
            if (context != null) {
                return context;
            }
            Intrinsics.t("context");
            return null;
        }

        public final void setContext(Context context) {
            Intrinsics.g(context, "<set-?>");
            App.context = context;
        }

        /**
         * These delegate to the static accessors, so Companion callers and static callers share
         * the same fields.
         */
        public final boolean isEnabled() {
            return App.isEnabled();
        }

        public final void setEnabled(final boolean enabled) {
            App.setEnabled(enabled);
        }

        public final String getCurrentSession() {
            return App.getCurrentSession();
        }

        public final void setCurrentSession(final String val) {
            App.setCurrentSession(val);
        }
    }

    private final void startDependencyInjection() {
        // Koin start-up block: logging level, Android context and the app's modules.
        final class KoinConfig extends Lambda implements Function1 {
            public final void configure(KoinApplication $this$startKoin) {
                Intrinsics.g($this$startKoin, "$this$startKoin");
                T3.a_2.b($this$startKoin, Level.NONE);
                T3.a_2.a($this$startKoin, App.this);
                $this$startKoin.d(CollectionsKt.j(new Module[] {DataModule.INSTANCE.createModule(), AppModule.INSTANCE.createModule()}));
            }

            @Override
            public Object n(Object object) {
                configure((KoinApplication) object);
                return Unit.a;
            }

            KoinConfig() {
                super(1);
            }
        }
        X3.a_2.a(new KoinConfig());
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
        NetworkMonitor.INSTANCE.register(this);
        Companion companion = App.companion;
        // The application context is stored because it lives as long as the process, unlike an
        // activity context.
        Context applicationContext = this.getApplicationContext();
        Intrinsics.f(applicationContext, "applicationContext");
        companion.setContext(applicationContext);
        AppContextHolder.INSTANCE.setContext(this);
        // DI starts last, after both context holders are set, so anything built during Koin
        // start-up that reads them finds them filled.
        this.startDependencyInjection();
    }
}
