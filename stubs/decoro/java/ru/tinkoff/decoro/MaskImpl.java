/*
 * Stand-in for the input-mask library Decoro (ru.tinkoff.decoro), which no registry serves.
 * Written from its callers (app.text.MaskPatterns, app.parcel.CopyableSelection and the
 * watcher): a mask over a row of the project's slots (app.inputmask.Slot). The slots themselves
 * place, push on and pull back the characters; the mask picks the slot each edit starts at and
 * renders the text.
 */
package ru.tinkoff.decoro;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Iterator;

import app.inputmask.Slot;

public class MaskImpl implements Mask {

    public static final Parcelable.Creator<MaskImpl> CREATOR = new Parcelable.Creator<MaskImpl>() {
        @Override
        public MaskImpl createFromParcel(Parcel parcel) {
            return new MaskImpl(parcel);
        }

        @Override
        public MaskImpl[] newArray(int size) {
            return new MaskImpl[size];
        }
    };

    /** The code app.inputmask.PatternSlots gives decoration slots: left out of the unformatted text. */
    private static final Integer TAG_DECORATION = 14779;
    /** Shown in empty input slots while empty slots are shown. */
    private static final char PLACEHOLDER = '_';

    private final Slot[] slots;
    private boolean hideHardcodedHead;
    private boolean showingEmptySlots;

    /** A mask that holds no more characters than it has slots: what is pushed past the end is lost. */
    public static MaskImpl createTerminated(Slot[] slots) {
        return new MaskImpl(slots);
    }

    /** Works on copies of the slots (with their values), so masks never share a slot. */
    public MaskImpl(Slot[] slots) {
        this.slots = new Slot[slots.length];
        for (int i = 0; i < slots.length; i++) {
            this.slots[i] = new Slot(slots[i]);
            if (i > 0) {
                this.slots[i - 1].setNext(this.slots[i]);
                this.slots[i].setPrevious(this.slots[i - 1]);
            }
        }
    }

    public MaskImpl(MaskImpl mask) {
        this(mask.slots);
        hideHardcodedHead = mask.hideHardcodedHead;
        showingEmptySlots = mask.showingEmptySlots;
    }

    protected MaskImpl(Parcel parcel) {
        this(parcel.createTypedArray(Slot.CREATOR));
        hideHardcodedHead = parcel.readInt() != 0;
        showingEmptySlots = parcel.readInt() != 0;
    }

    /** With true, an empty mask shows nothing rather than its hardcoded head ("+7 ("). */
    public void setHideHardcodedHead(boolean hideHardcodedHead) {
        this.hideHardcodedHead = hideHardcodedHead;
    }

    /** With true, every slot is shown, empty input slots as '_'. */
    public void setShowingEmptySlots(boolean showingEmptySlots) {
        this.showingEmptySlots = showingEmptySlots;
    }

    @Override
    public int getInitialInputPosition() {
        int position = 0;
        while (position < slots.length && slots[position].isLiteral()) {
            position++;
        }
        return position;
    }

    @Override
    public int insertFront(CharSequence input) {
        return insertAt(0, input);
    }

    /** Characters that no slot from the position on takes are skipped. */
    @Override
    public int insertAt(int position, CharSequence input) {
        for (int i = 0; i < input.length() && position < slots.length; i++) {
            char character = input.charAt(i);
            if (takes(slots[position], character)) {
                position += slots[position].insert(character);
            }
        }
        return position;
    }

    /**
     * A hardcoded slot holding the character consumes it and one holding another passes it on;
     * the first input slot reached must accept it.
     */
    private static boolean takes(Slot slot, char character) {
        while (slot != null && slot.isLiteral() && !slot.accepts(character)) {
            slot = slot.getNext();
        }
        return slot != null && slot.accepts(character);
    }

    /**
     * One character: a hardcoded one removes the input before its run (the slot does that) and
     * the cursor goes to where that input was. More: the input slots in the range are cleared.
     */
    @Override
    public int removeBackwards(int position, int count) {
        int from = Math.max(position - count, 0);
        position = Math.min(position, slots.length);
        if (count == 1 && position > 0) {
            int index = position - 1;
            slots[index].insert(null);
            while (index > 0 && slots[index].isLiteral()) {
                index--;
            }
            return slots[index].isLiteral() ? position - 1 : index;
        }
        for (int index = position - 1; index >= from; index--) {
            if (!slots[index].isLiteral()) {
                slots[index].insert(null);
            }
        }
        return from;
    }

    /** One hardcoded character: the input after its run is removed instead. */
    @Override
    public int removeForwards(int position, int count) {
        int index = position;
        while (count == 1 && index < slots.length && slots[index].isLiteral()) {
            index++;
        }
        if (index < slots.length) {
            removeBackwards(index + count, count);
        }
        return position;
    }

    @Override
    public Iterator<Slot> iterator() {
        return Arrays.asList(slots).iterator();
    }

    @Override
    public String toUnformattedString() {
        return toString(false);
    }

    @Override
    public String toString() {
        return toString(true);
    }

    private String toString(boolean decorated) {
        int end = showingEmptySlots ? slots.length : filledLength();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < end; i++) {
            if (decorated || !slots[i].acceptsCode(TAG_DECORATION)) {
                Character value = slots[i].getValue();
                text.append(value != null ? value.charValue() : PLACEHOLDER);
            }
        }
        return text.toString();
    }

    /** Slots up to the last one holding input; with none, the hardcoded head unless hidden. */
    private int filledLength() {
        for (int i = slots.length; i > 0; i--) {
            if (!slots[i - 1].isLiteral() && slots[i - 1].getValue() != null) {
                return i;
            }
        }
        return hideHardcodedHead ? 0 : getInitialInputPosition();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedArray(slots, flags);
        parcel.writeInt(hideHardcodedHead ? 1 : 0);
        parcel.writeInt(showingEmptySlots ? 1 : 0);
    }
}
