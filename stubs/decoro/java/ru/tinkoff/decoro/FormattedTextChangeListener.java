/*
 * Stand-in for the input-mask library Decoro (ru.tinkoff.decoro), which no registry serves.
 * Written from its caller app.text.TextChangeListener: the listener a FormatWatcher tells
 * about each edit.
 */
package ru.tinkoff.decoro;

import ru.tinkoff.decoro.watchers.FormatWatcher;

public interface FormattedTextChangeListener {

    /** Called before the mask formats an edit; true leaves the edit unformatted. */
    boolean beforeFormatting(String oldValue, String newValue);

    /** Called with the formatted text after each edit. */
    void onTextFormatted(FormatWatcher formatter, String newFormattedText);
}
