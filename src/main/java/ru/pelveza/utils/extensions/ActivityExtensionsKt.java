/*
 * Lets an activity hand its launching intent to an IntentRouteBuilder once. The router is returned
 * at once so the caller can set it up. A lifecycle observer dispatches the intent to it on the
 * first resume that finds the intent unmarked.
 */
package ru.pelveza.utils.extensions;

import app.routing.IntentRouteBuilder;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public abstract class ActivityExtensionsKt {

    public static final IntentRouteBuilder consumeIntent(final AppCompatActivity activity) {
        final IntentRouteBuilder router = IntentRouteBuilder.Companion.create();

        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void onActivityResume() {
                String str = "ARG_INTENT_HANDLED_FLAG";
                if (!activity.getIntent().getBooleanExtra(str, false)) {
                    // Marking the intent before dispatch keeps later resumes, such as returning
                    // from another screen, from routing it again.
                    activity.getIntent().putExtra(str, true);
                    IntentRouteBuilder intentRouteBuilder = router;
                    Intent intent = activity.getIntent();
                    intentRouteBuilder.dispatch(intent);
                }
            }
        });

        return router;
    }
}
