// Stand-in for the navigation library (Cicerone-like): where the host activity attaches its
// navigator while it is resumed.
package ru.terrakok.cicerone;

public interface NavigatorHolder {
    void setNavigator(Navigator navigator);

    void removeNavigator();
}
