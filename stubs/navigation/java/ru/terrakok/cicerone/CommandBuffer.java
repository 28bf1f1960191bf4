// Stand-in for the navigation library (Cicerone-like): keeps commands that arrive while no
// navigator is attached and hands them over, in order, once one is.
package ru.terrakok.cicerone;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import ru.terrakok.cicerone.commands.Command;

final class CommandBuffer implements NavigatorHolder {
    private final ArrayDeque<Command[]> pending = new ArrayDeque<>();
    private Handler mainHandler;
    private Navigator navigator;

    @Override
    public void setNavigator(Navigator navigator) {
        this.navigator = navigator;
        while (this.navigator != null && !pending.isEmpty()) {
            this.navigator.applyCommands(pending.poll());
        }
    }

    @Override
    public void removeNavigator() {
        this.navigator = null;
    }

    /** Commands run on the main thread; a call from another thread is posted there. */
    void executeCommands(final Command[] commands) {
        Looper main = Looper.getMainLooper();
        if (Looper.myLooper() != main) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
            mainHandler.post(() -> executeCommands(commands));
            return;
        }
        if (navigator != null) {
            navigator.applyCommands(commands);
        } else {
            pending.add(commands);
        }
    }
}
