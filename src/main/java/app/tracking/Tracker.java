package app.tracking;

import android.app.Activity;

/**
 * The loading indicator: an overlay with a progress wheel over the attached activity, shown while
 * a view model waits for the server. One Koin single (DataModule); the activity attaches itself in
 * onCreate. View models call show/hide under several pairs of names, all the same.
 */
public interface Tracker {
    void attach(Activity activity);

    void show();

    void hide();

    default void start() {
        show();
    }

    default void stop() {
        hide();
    }

    default void showLoading() {
        show();
    }

    default void hideLoading() {
        hide();
    }

    default void startLoading() {
        show();
    }

    default void stopLoading() {
        hide();
    }

    default void showProgress() {
        show();
    }

    default void hideProgress() {
        hide();
    }

    default void beginRequest() {
        show();
    }

    default void endRequest() {
        hide();
    }
}
