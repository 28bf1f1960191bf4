/*
 * Builds ready-made slot arrays for input masks from four slot factories: any character, digit,
 * digit-or-wildcard and fixed literal. The static block creates every pattern once when the class
 * loads, so each field always hands out the same array and the same Slot objects. Most separator
 * literals are also tagged through withCodes with one shared integer code, which Slot.acceptsCode
 * checks later; the leading phone literals and the ZIP space carry no code.
 */
package app.inputmask;

public abstract class PatternSlots {

    public static final Slot[] ANY_SLOTS;
    public static final Slot[] DIGIT_OR_WILDCARD_PATTERN;
    public static final Slot[] NUMERIC_PATTERN;
    public static final Slot[] RUS_PHONE_NUMBER;
    public static final Slot[] SHORT_PATTERN;
    public static final Slot[] WIDE_PATTERN;
    public static final Slot[] ZIP_PATTERN;

    static {
        // A single slot that takes any character.
        ANY_SLOTS = new Slot[]{createAnySlot()};
        Slot literalSlot = createLiteralSlot('+');
        Slot literalSlot2 = createLiteralSlot('7');
        // The same code goes on every tagged separator below, so acceptsCode gives one answer for
        // all of them.
        int code = 14779;
        // 18 slots laid out as +7 (ddd) ddd-dd-dd: literals '+' and '7' without codes, then ten
        // digit slots split by coded space, bracket and dash literals.
        RUS_PHONE_NUMBER = new Slot[]{
            literalSlot,
            literalSlot2,
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createLiteralSlot('(').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot(')').withCodes(Integer.valueOf(code)),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot('-').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot('-').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot()
        };
        // 11 slots: four digits, a plain space literal and then six digits.
        ZIP_PATTERN = new Slot[]{createDigitSlot(), createDigitSlot(), createDigitSlot(), createDigitSlot(), createLiteralSlot(' '), createDigitSlot(), createDigitSlot(), createDigitSlot(), createDigitSlot(), createDigitSlot(), createDigitSlot()};
        // 19 slots: sixteen digits in four groups of four, split by three coded spaces.
        NUMERIC_PATTERN = new Slot[]{
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot()
        };
        // 13 slots: eight digits, a coded space, then four digits.
        SHORT_PATTERN = new Slot[]{
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot(),
            createDigitSlot()
        };
        // Same 4-4-4-4 layout as NUMERIC_PATTERN, but only the first slot is a strict digit; the
        // other fifteen also accept X, x or *.
        DIGIT_OR_WILDCARD_PATTERN = new Slot[]{
            createDigitSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot()
        };
        // Same 8-4 layout as SHORT_PATTERN, with a strict digit first and the other eleven input
        // slots also accepting wildcards.
        WIDE_PATTERN = new Slot[]{
            createDigitSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createLiteralSlot(' ').withCodes(Integer.valueOf(code)),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot(),
            createDigitOrWildcardSlot()
        };
    }

    /**
     * Each factory call makes a new matcher and a new slot with no value and flags 0, so the slot
     * is an input slot.
     */
    public static Slot createAnySlot() {
        Slot.SlotMatcher[] slotMatcherArr = {new AnyCharMatcher()};
        return new Slot((Character) null, slotMatcherArr);
    }

    public static Slot createDigitOrWildcardSlot() {
        Slot.SlotMatcher[] slotMatcherArr = {new DigitOrWildcardMatcher()};
        return new Slot((Character) null, slotMatcherArr);
    }

    public static Slot createDigitSlot() {
        Slot.SlotMatcher[] slotMatcherArr = {new DigitMatcher()};
        return new Slot((Character) null, slotMatcherArr);
    }

    /**
     * The null matcher becomes an empty MatcherSet in the Slot constructor; accepts() on a literal
     * compares only against its stored character.
     */
    public static Slot createLiteralSlot(char c) {
        // Flags 3: a fixed character slot
        return new Slot(3, Character.valueOf(c), (MatcherSet) null);
    }
}
