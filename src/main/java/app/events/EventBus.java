package app.events;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.Screen;

/**
 * The app's router, as view models reach it (ScopedComponent.getTracker/getRouter), under the
 * names they call it by. Every name forwards to one Router request:
 * open on top: post, navigate, send, track, dispatch (navigateTo); several at once: post(a, b);
 * new root (start screen, home): postSticky (newRootScreen); in place of the current screen:
 * postDeferred (replaceScreen); back to a screen in the chain, else to the root: postOnce,
 * execute (backTo).
 */
public class EventBus extends Router {
    public void post(Screen screen) {
        navigateTo(screen);
    }

    public void post(Screen... screens) {
        newChain(screens);
    }

    public void navigate(Screen screen) {
        navigateTo(screen);
    }

    public void send(Screen screen) {
        navigateTo(screen);
    }

    public void track(Screen screen) {
        navigateTo(screen);
    }

    public void dispatch(Screen screen) {
        navigateTo(screen);
    }

    public void postSticky(Screen screen) {
        newRootScreen(screen);
    }

    public void postDeferred(Screen screen) {
        replaceScreen(screen);
    }

    public void postOnce(Screen screen) {
        backTo(screen);
    }

    public void execute(Screen screen) {
        backTo(screen);
    }
}
