// Stand-in for the navigation library (Cicerone-like): carries out commands as fragment
// transactions in one container of an activity. Screens opened on top go on the fragment back
// stack under their keys; the root screen is the container's fragment below them.
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /** Keys of the back-stack entries, oldest first, as they will be once queued work has run. */
    private final List<String> chain = new ArrayList<>();

    public SupportAppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        fragmentManager.executePendingTransactions();
        // The back stack may have changed since the last batch (the back key pops it too).
        chain.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            chain.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            show(command, (SupportAppScreen) ((Forward) command).getScreen(), true);
        } else if (command instanceof Replace) {
            if (!chain.isEmpty()) {
                pop(1);
                show(command, (SupportAppScreen) ((Replace) command).getScreen(), true);
            } else {
                show(command, (SupportAppScreen) ((Replace) command).getScreen(), false);
            }
        } else if (command instanceof BackTo) {
            backTo(((BackTo) command).getScreen() == null ? null : ((BackTo) command).getScreen().getScreenKey());
        } else if (command instanceof Back) {
            if (chain.isEmpty()) {
                activityBack();
            } else {
                pop(1);
            }
        }
    }

    /**
     * Called for every transaction that shows a screen, before the fragment is put in the
     * container; subclasses set animations and the like here.
     */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    /** Back from the root screen: the activity closes. */
    protected void activityBack() {
        activity.finish();
    }

    private void show(Command command, SupportAppScreen screen, boolean onBackStack) {
        Fragment fragment = screen.getFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment);
        if (onBackStack) {
            transaction.addToBackStack(screen.getScreenKey());
            chain.add(screen.getScreenKey());
        }
        transaction.commit();
    }

    private void backTo(String key) {
        int index = key == null ? -1 : chain.lastIndexOf(key);
        // A screen that is not in the chain sends the user back to the root.
        pop(chain.size() - 1 - index);
    }

    private void pop(int count) {
        for (int i = 0; i < count; i++) {
            fragmentManager.popBackStack();
            chain.remove(chain.size() - 1);
        }
    }
}
