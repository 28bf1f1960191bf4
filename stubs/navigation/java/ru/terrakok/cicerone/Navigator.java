// Stand-in for the navigation library (Cicerone-like): the part that carries out commands,
// usually inside an activity.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
