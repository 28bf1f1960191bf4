// Stand-in for the navigation library (Cicerone-like): leave the current screen.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
