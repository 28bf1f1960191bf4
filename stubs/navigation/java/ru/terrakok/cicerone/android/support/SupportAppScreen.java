// Stand-in for the navigation library (Cicerone-like): a screen shown as a support-library
// fragment.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

public abstract class SupportAppScreen extends Screen {
    /** A new fragment each time the screen is shown. */
    public abstract Fragment getFragment();
}
