/*
 * The shown flag records what callers asked for, and overlay holds the view now in place. The two
 * differ when show came with no usable activity. attach moves the overlay: it drops it from the
 * old activity and, if shown is set, adds it to the new one. Every state change runs on the main
 * thread, so there is no locking.
 */
package app.tracking;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

/**
 * Adds the overlay to the attached activity's content on show and removes it on hide. The overlay
 * takes the touches meant for the screen below it. Calls from other threads run on the main
 * thread. The activity is held weakly, so a finished activity is not kept.
 */
public final class TrackerImpl implements Tracker {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private View overlay;
    private boolean shown;

    @Override
    public void attach(Activity activity) {
        runOnMain(() -> {
            removeOverlay();
            this.activity = new WeakReference<>(activity);
            if (shown) {
                addOverlay();
            }
        });
    }

    @Override
    public void show() {
        runOnMain(() -> {
            shown = true;
            // A second show while the overlay is present adds no second layer. Shows and hides are
            // not counted, so one hide after two shows removes it.
            if (overlay == null) {
                addOverlay();
            }
        });
    }

    @Override
    public void hide() {
        runOnMain(() -> {
            shown = false;
            removeOverlay();
        });
    }

    private void addOverlay() {
        Activity host = activity.get();
        // With no activity, or a finishing one, nothing is added but shown stays true, so the next
        // attach adds the overlay.
        if (host == null || host.isFinishing()) {
            return;
        }
        ViewGroup content = host.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        FrameLayout layer = new FrameLayout(host);
        layer.setBackgroundColor(Color.argb(96, 0, 0, 0));
        layer.setClickable(true);
        layer.setFocusable(true);
        ProgressBar wheel = new ProgressBar(host);
        layer.addView(wheel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay = layer;
    }

    private void removeOverlay() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        // Cleared even when the view had no parent, so the next show builds a new overlay.
        overlay = null;
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
