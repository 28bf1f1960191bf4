/*
 * Stand-in for the input-mask library Decoro (ru.tinkoff.decoro), which no registry serves.
 * Written from the app's callers only: the members that MaskPatterns, the watchers and the
 * project's own copies (app/inputmask, app/parcel) call. A mask is a row of slots
 * (app.inputmask.Slot) that typed text is placed into.
 */
package ru.tinkoff.decoro;

import android.os.Parcelable;

import app.inputmask.Slot;

/** A row of slots that holds typed text; positions count one character per slot. */
public interface Mask extends Iterable<Slot>, Parcelable {

    /** The text without the slots tagged as decoration (spaces, brackets, dashes of a phone). */
    String toUnformattedString();

    /** Position of the first slot that takes input (after the hardcoded head). */
    int getInitialInputPosition();

    /** Inserts the text at the front; returns the position after the last character placed. */
    int insertFront(CharSequence input);

    /** Inserts the text at a position; returns the position after the last character placed. */
    int insertAt(int position, CharSequence input);

    /** Removes count characters before position; returns the new cursor position. */
    int removeBackwards(int position, int count);

    /** Removes count characters from position on; returns the new cursor position. */
    int removeForwards(int position, int count);
}
