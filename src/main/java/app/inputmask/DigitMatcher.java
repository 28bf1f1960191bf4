/*
 * Slot matcher that accepts a character only when Character.isDigit reports a digit, so Unicode
 * digits beyond 0–9 pass as well.
 */
package app.inputmask;

public class DigitMatcher implements Slot.SlotMatcher {

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof DigitMatcher;
    }

    @Override
    public int hashCode() {
        return -56329;
    }

    @Override
    public boolean matches(char character) {
        return Character.isDigit(character);
    }
}
