package app.text;

import Z2.CollectionsKt;

import T5.d_2;
import U5.a_2;
import U5.b_2;
import V5.c_2;
import l3.Intrinsics;
import t3.StringsKt;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Iterator;

public abstract class MaskPatterns {
    /**
     * These are 19 slots: four groups of four with c(' ') between them.
     */
    private static final b_2[] CARD_SLOTS = {a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.c(' '), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.c(' '), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.c(' '), a_2.b(), a_2.b(), a_2.b(), a_2.b()};
    private static final b_2[] DOT_DATE_SLOTS = {a_2.d(), a_2.d(), a_2.c('.'), a_2.d(), a_2.d(), a_2.c('.'), a_2.d(), a_2.d(), a_2.d(), a_2.d()};
    private static final b_2[] LONG_SLASH_SLOTS = {a_2.b(), a_2.b(), a_2.c('/'), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b(), a_2.b()};
    private static final b_2[] SHORT_SLASH_SLOTS = {a_2.b(), a_2.b(), a_2.c('/'), a_2.b(), a_2.b()};

    public static final c_2 createEditor(b_2[] slots, TextInputEditText editor, String initialText, boolean secondaryFlag, boolean primaryFlag) {
        Intrinsics.g(slots, "slots");
        Intrinsics.g(editor, "editor");
        Intrinsics.g(initialText, "initialText");
        // The initial text goes into the mask before the watcher wraps it. The editor text is then
        // replaced with the mask's rendering.
        d_2 mask = d_2.g(slots);
        mask.A0(initialText);
        mask.u(primaryFlag);
        mask.v(secondaryFlag);
        c_2 watcher = new c_2(mask);
        watcher.d(editor);
        editor.setText(mask.toString());
        return watcher;
    }

    /**
     * This is a default-argument bridge where bit 1 << i marks parameter i as omitted. So 4 is
     * initialText (""), 8 is secondaryFlag (false) and 16 is primaryFlag (true).
     */
    public static c_2 createEditor$default(b_2[] slots, TextInputEditText editor, String initialText, boolean secondaryFlag, boolean primaryFlag, int defaultsMask, Object marker) {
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

    public static final b_2[] getDateSlots() {
        return DOT_DATE_SLOTS;
    }

    /**
     * Walks the slots by index against the unformatted string. A slot whose g() is null needs a
     * digit at the same index, and a missing character fails. Any other slot checks the whole
     * string with DateStringValidator. A mask with no slots yields true.
     */
    public static final boolean isValidInput(T5.b_2 mask) {
        Intrinsics.g(mask, "<this>");
        String unformatted = mask.t0();
        Intrinsics.f(unformatted, "toUnformattedString()");
        Iterator it = mask.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                return true;
            }
            Object next = it.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.o();
            }
            b_2 slot = (b_2) next;
            Character character = StringsKt.t0(unformatted, index);
            if (slot.g() == null) {
                if (character == null || !StringsKt.D("0123456789", character, false, 2, (Object) null)) {
                    return false;
                }
            } else if (!DateStringValidator.INSTANCE.isValid(unformatted)) {
                return false;
            }
            index = nextIndex;
        }
    }
}
