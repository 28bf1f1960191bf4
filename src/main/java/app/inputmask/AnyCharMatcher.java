/*
 * Slot matcher that accepts every character; any two instances compare equal and share one fixed
 * hash code.
 */
package app.inputmask;

public class AnyCharMatcher implements Slot.SlotMatcher {

    @Override
    public boolean equals(Object o) {
        return o != null && o instanceof AnyCharMatcher;
    }

    @Override
    public int hashCode() {
        return -56328;
    }

    @Override
    public boolean matches(char character) {
        return true;
    }
}
