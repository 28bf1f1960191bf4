// Stand-in for the navigation library (Cicerone-like): one step a navigator carries out.
package ru.terrakok.cicerone.commands;

public interface Command {
}
