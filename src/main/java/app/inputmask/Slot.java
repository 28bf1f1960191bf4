/*
 * One position in an input mask, linked to its neighbours through next and previous references
 * into a chain. A slot is either a literal (flag 2 plus a value) or an input slot that takes what
 * its MatcherSet allows. insert places a character and can push the displaced value or the
 * character itself down the chain, while inserting null pulls values back from later slots. Flags,
 * value, matcher and codes take part in equality, hashing, serialization and parceling, but the
 * links are transient and not parceled, so a restored slot has no neighbours until setNext and
 * setPrevious are called again.
 */
package app.inputmask;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public final class Slot implements Serializable, Parcelable {

    /**
     * Rebuilds a slot through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<Slot> CREATOR = new Creator() {

        @Override
        public Slot createFromParcel(Parcel parcel) {
            return new Slot(parcel);
        }

        @Override
        public Slot[] newArray(int size) {
            return new Slot[size];
        }
    };
    /**
     * Codes added by withCodes and checked by acceptsCode; every constructor creates the set, so
     * it is never null.
     */
    private final Set acceptedCodes;
    /**
     * Bit flags read through hasFlag: 2 with a value makes the slot literal, 1 makes a literal
     * consume a matching character even when updatePosition is set, 4 makes a null insert return
     * 1, and 8 stops the returned position from moving past this slot.
     */
    private int flags;
    private MatcherSet matcher;
    private transient Slot nextSlot;
    private transient Slot previousSlot;
    private Character value;

    public Slot(Character defaultValue, Slot.SlotMatcher... acceptedValues) {
        this(0, defaultValue, MatcherSet.combineMatchers(acceptedValues));
    }

    private boolean hasFlag(int flag) {
        return (flags & flag) == flag;
    }

    /**
     * Finds the value this slot takes when later values shift left. Literals are skipped by
     * recursing past them; an input slot hands over its value if this slot's matcher accepts it
     * and first refills itself from its own successor; otherwise null stops the shift. E.g. input
     * slots holding 1, 2, 3 and a null insert at the first: it gets 2, the second gets 3, the
     * third gets null.
     */
    private Character resolveValue(Slot slot) {
        if (slot == null) {
            return null;
        }
        Character value;
        if (slot.isLiteral()) {
            value = slot.getNext() != null ? resolveValue(slot.getNext()) : null;
        } else {
            var tempValue = slot.getValue();
            if (tempValue == null || matches(tempValue)) {
                slot.updateValue();
                value = tempValue;
            } else {
                return null;
            }
        }
        return value;
    }

    /**
     * A null matcher counts as accepting every character.
     */
    private boolean matches(char character) {
        return matcher == null || matcher.matches(character);
    }

    /**
     * With no next slot, nothing is placed and 0 is returned, so a character pushed off the end of
     * the chain is dropped.
     */
    private int advanceNext(int position, Character character, Slot nextSlot) {
        if (nextSlot == null) {
            return 0;
        }
        return nextSlot.insertValue(position, character, true);
    }

    /**
     * A literal has nothing to pull, so it asks the slot before it to pull instead, and the shift
     * runs from the nearest earlier input slot.
     */
    private void updateValue() {
        if (!isLiteral()) {
            value = resolveValue(nextSlot);
        } else if (previousSlot != null) {
            previousSlot.updateValue();
        }
    }

    /**
     * Returns the position after placement: position+1 (position with flag 8) when this slot keeps
     * or consumes the character, or the later slots' result when a literal passes it on. E.g. '5'
     * typed at a literal ' ' with position 0 yields whatever the next slot returns for position 1.
     */
    private int placeValue(int position, Character character, boolean updatePosition) {
        // Literal already holds this character
        boolean overridable = updatePosition && hasFlag(2) && !hasFlag(1);
        if (isLiteral() && !overridable && value.equals(character)) {
            return !hasFlag(8) ? position + 1 : position;
        }

        int result;
        boolean overwrite = true;
        if (hasFlag(2) || overridable) {
            // Pass the character on to the following slots
            result = advanceNext(position + 1, character, nextSlot);
            overwrite = false;
        } else {
            result = 0;
        }

        // An input slot that already holds a value pushes it to the next slot before being
        // overwritten, so typing into a filled mask shifts later characters right; the result of
        // that push is ignored.
        if (value != null) {
            int flag = flags;
            if ((flag & 1 | flag & 2) == 0) {
                advanceNext(0, value, nextSlot);
            }
        }

        if (overwrite) {
            value = character;
            result = !hasFlag(8) ? position + 1 : position;
        }

        return result;
    }

    private int insertValue(int position, Character character, boolean updatePosition) {
        // Character is null -> clear current value, and pull values from the following slots
        if (character == null) {
            updateValue();
            // The result does not depend on position: 1 for a flag-4 slot, 0 otherwise.
            return hasFlag(4) ? 1 : 0;
        }
        // Insert character
        return placeValue(position, character, updatePosition);
    }

    /**
     * True if this slot or any later input slot holds a value; literal values do not count.
     */
    public boolean hasValue() {
        if (value != null && !isLiteral()) {
            return true;
        }
        if (nextSlot != null) {
            return nextSlot.hasValue();
        }
        return false;
    }

    /**
     * A literal accepts only its own character, and an input slot accepts whatever its matcher
     * allows.
     */
    public boolean accepts(char character) {
        if (isLiteral()) {
            return value.equals(character);
        }
        return matches(character);
    }

    public Slot getNext() {
        return nextSlot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Slot getPrevious() {
        return previousSlot;
    }

    /**
     * Links are left out, so equal slots may sit in different chains.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && Slot.class == o.getClass()) {
            Slot slot = (Slot) o;
            if (flags != slot.flags) {
                return false;
            }
            Character character = value;
            if (character != null ? !character.equals(slot.value) : slot.value != null) {
                return false;
            }
            Set set = acceptedCodes;
            if (set != null ? !set.equals(slot.acceptedCodes) : slot.acceptedCodes != null) {
                return false;
            }
            MatcherSet matcherSet = matcher;
            MatcherSet matcherSet2 = slot.matcher;
            return matcherSet != null ? matcherSet.equals(matcherSet2) : matcherSet2 == null;
        }
        return false;
    }

    public MatcherSet getMatcher() {
        return matcher;
    }

    public Character getValue() {
        return value;
    }

    public boolean isLiteral() {
        return value != null && hasFlag(2);
    }

    @Override
    public int hashCode() {
        int hash = flags * 31;
        Character character = value;
        int hashCode1 = (hash + (character != null ? character.hashCode() : 0)) * 31;
        Set set = acceptedCodes;
        int hashCode2 = (hashCode1 + (set != null ? set.hashCode() : 0)) * 31;
        MatcherSet matcherSet = matcher;
        return hashCode2 + (matcherSet != null ? matcherSet.hashCode() : 0);
    }

    public int countSlots() {
        return countSlotsFrom(0);
    }

    /**
     * Counts the run of consecutive literals starting here, added to the count passed in. E.g.
     * literals ')' and ' ' followed by a digit slot give countSlotsFrom(0) = 2; a start on an
     * input slot gives -1.
     */
    public int countSlotsFrom(int maxLength) {
        // Current slot is the last literal of a run of literals
        if (isLiteral()) {
            if (nextSlot == null || !nextSlot.isLiteral()) {
                return maxLength + 1;
            }
        }
        // Current and next slots are literals: keep counting
        if (isLiteral() && nextSlot.isLiteral()) {
            return nextSlot.countSlotsFrom(maxLength + 1);
        }
        // Current slot is not a literal
        return -1;
    }

    /**
     * A null code never matches; otherwise the result is membership in the codes added by
     * withCodes.
     */
    public boolean acceptsCode(Integer character) {
        if (character == null) {
            return false;
        }
        return acceptedCodes.contains(character);
    }

    public void setNext(Slot slot) {
        nextSlot = slot;
    }

    public void setPrevious(Slot slot) {
        previousSlot = slot;
    }

    /**
     * Starts at position 0 with updatePosition off, so an input slot that takes the character
     * returns 1.
     */
    public int insert(Character character) {
        return insert(character, false);
    }

    public int insert(Character character, boolean updatePosition) {
        return insertValue(0, character, updatePosition);
    }

    @Override
    public String toString() {
        return "Slot{value=" + value + '}';
    }

    /**
     * Adds the non-null codes to this slot and returns it so the call can be chained at creation;
     * a null array leaves the slot unchanged.
     */
    public Slot withCodes(Integer... acceptedCodes) {
        if (acceptedCodes == null) {
            return this;
        }
        for (Integer code : acceptedCodes) {
            if (code != null) {
                this.acceptedCodes.add(code);
            }
        }
        return this;
    }

    /**
     * Writes flags, value, matcher, a null placeholder, the code count and then each code; the
     * Parcel constructor reads them back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.flags);
        parcel.writeSerializable(value);
        parcel.writeSerializable(matcher);
        parcel.writeSerializable(null);
        parcel.writeInt(acceptedCodes.size());
        for (Integer code : (Set<Integer>) acceptedCodes) {
            parcel.writeInt(code);
        }
    }

    public interface SlotMatcher extends Serializable {

        boolean matches(char c);
    }

    /**
     * Copies flags, value and codes, shares the same MatcherSet object and leaves the links null.
     */
    public Slot(Slot slot) {
        this(slot.flags, slot.value, slot.getMatcher());
        acceptedCodes.addAll(slot.acceptedCodes);
    }

    protected Slot(Parcel parcel) {
        this.flags = 0;
        this.acceptedCodes = new HashSet();
        flags = parcel.readInt();
        value = (Character) parcel.readSerializable();
        matcher = (MatcherSet) parcel.readSerializable();
        // Skips the null placeholder written by writeToParcel.
        parcel.readSerializable();
        int readInt = parcel.readInt();
        for (int index = 0; index < readInt; index++) {
            acceptedCodes.add(parcel.readInt());
        }
    }

    /**
     * A null matcher set becomes an empty MatcherSet, which matches no character.
     */
    public Slot(int flags, Character value, MatcherSet acceptedValues) {
        this.flags = 0;
        this.acceptedCodes = new HashSet();
        this.flags = flags;
        this.value = value;
        matcher = acceptedValues == null ? new MatcherSet() : acceptedValues;
    }
}
