/*
 * Defines fixed slot layouts for masked text input and attaches them to text fields. createEditor
 * builds a terminated decoro mask from a slot array, seeds it with initial text, installs a
 * CopyableSelection watcher on the field and writes the formatted text back. isValidInput later
 * checks the mask's content against its slots. The slot arrays are static and shared by every call
 * that passes them in.
 */
package app.text;

import app.inputmask.PatternSlots;
import app.inputmask.Slot;
import app.parcel.CopyableSelection;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import ru.tinkoff.decoro.Mask;
import ru.tinkoff.decoro.MaskImpl;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;

public abstract class MaskPatterns {
    /**
     * These are 19 slots: four groups of four with a ' ' literal between them.
     */
    private static final Slot[] CARD_SLOTS = {PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createLiteralSlot(' '), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createLiteralSlot(' '), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createLiteralSlot(' '), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot()};
    /**
     * Ten slots: two, '.', two, '.', four, with each non-literal slot made by
     * createDigitOrWildcardSlot.
     */
    private static final Slot[] DOT_DATE_SLOTS = {PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createLiteralSlot('.'), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createLiteralSlot('.'), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createDigitOrWildcardSlot(), PatternSlots.createDigitOrWildcardSlot()};
    /**
     * Thirteen slots: two digits, a '/' literal, then ten digits.
     */
    private static final Slot[] LONG_SLASH_SLOTS = {PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createLiteralSlot('/'), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot()};
    /**
     * Five slots: two digits, a '/' literal, then two digits.
     */
    private static final Slot[] SHORT_SLASH_SLOTS = {PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot(), PatternSlots.createLiteralSlot('/'), PatternSlots.createDigitSlot(), PatternSlots.createDigitSlot()};

    /**
     * Both flags are set on the mask before the watcher is installed: primaryFlag hides the
     * hard-coded head, and secondaryFlag shows empty slots. The field then receives the mask's
     * formatted string, so initialText appears already laid out in the slots. The returned watcher
     * is the one attached to the field.
     */
    public static final CopyableSelection createEditor(Slot[] slots, TextInputEditText editor, String initialText, boolean secondaryFlag, boolean primaryFlag) {
        Intrinsics.checkNotNullParameter(slots, "slots");
        Intrinsics.checkNotNullParameter(editor, "editor");
        Intrinsics.checkNotNullParameter(initialText, "initialText");
        MaskImpl mask = MaskImpl.createTerminated(slots);
        mask.insertFront(initialText);
        mask.setHideHardcodedHead(primaryFlag);
        mask.setShowingEmptySlots(secondaryFlag);
        CopyableSelection watcher = new CopyableSelection(mask);
        watcher.installOn(editor);
        editor.setText(mask.toString());
        return watcher;
    }

    /**
     * Kotlin default-argument bridge: each bit of defaultsMask marks an omitted parameter. 4 sets
     * initialText to "", 8 sets secondaryFlag to false and 16 sets primaryFlag to true; marker is
     * never read.
     */
    public static CopyableSelection createEditor$default(Slot[] slots, TextInputEditText editor, String initialText, boolean secondaryFlag, boolean primaryFlag, int defaultsMask, Object marker) {
        if ((defaultsMask & 4) != 0) {
            initialText = "";
        }
        if ((defaultsMask & 8) != 0) {
            secondaryFlag = false;
        }
        if ((defaultsMask & 16) != 0) {
            primaryFlag = true;
        }
        return createEditor(slots, editor, initialText, secondaryFlag, primaryFlag);
    }

    /**
     * The form Kotlin callers use, leaving both flags to their defaults (as the bridge above).
     */
    public static CopyableSelection createEditor(Slot[] slots, TextInputEditText editor, String initialText) {
        // 24 is 8 plus 16, so the false values passed in are replaced: primaryFlag becomes true,
        // which hides the hard-coded head, and secondaryFlag stays false, so empty slots are not
        // shown.
        return createEditor$default(slots, editor, initialText, false, false, 24, null);
    }

    public static final Slot[] getDateSlots() {
        // Returns the shared array itself, so a caller that changes its elements affects every
        // later editor built from it.
        return DOT_DATE_SLOTS;
    }

    /**
     * Walks the slots by index against the unformatted string. A slot whose getValue() is null needs a
     * digit at the same index, and a missing character fails. Any other slot checks the whole
     * string with InputValidator. A mask with no slots yields true.
     */
    public static final boolean isValidInput(Mask mask) {
        Intrinsics.checkNotNullParameter(mask, "<this>");
        String unformatted = mask.toUnformattedString();
        Intrinsics.checkNotNullExpressionValue(unformatted, "toUnformattedString()");
        Iterator it = mask.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            Object next = it.next();
            int nextIndex = index + 1;
            // The index only goes negative after int overflow, and then Kotlin's overflow
            // exception is thrown.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Slot slot = (Slot) next;
            // getOrNull gives null past the end of the string instead of throwing.
            Character character = StringsKt.getOrNull(unformatted, index);
            if (slot.getValue() == null) {
                // With ignoreCase false, this accepts only the ten ASCII digits.
                if (character == null || !StringsKt.contains("0123456789", character, false)) {
                    return false;
                }
            } else if (!InputValidator.INSTANCE.isValid(unformatted)) {
                return false;
            }
            index = nextIndex;
        }
    }
}
