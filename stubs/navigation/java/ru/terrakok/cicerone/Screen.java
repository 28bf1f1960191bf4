// Stand-in for the navigation library (Cicerone-like) that the app uses; written from the app's
// callers only. A screen is what a router is asked to show.
package ru.terrakok.cicerone;

public abstract class Screen {
    /** Names the screen in the navigator's chain; screens of one class share a key. */
    public String getScreenKey() {
        return getClass().getName();
    }
}
