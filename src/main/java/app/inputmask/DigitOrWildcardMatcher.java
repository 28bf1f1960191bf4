/*
 * Widens the digit rule so that a slot also accepts the wildcard characters X, x and *. matches
 * tries the inherited digit test first and only then scans the wildcard array.
 */
package app.inputmask;

import java.util.Arrays;

public class DigitOrWildcardMatcher extends DigitMatcher {

    private static final char[] WILDCARD_CHARS = {'X', 'x', '*'};
    private char[] wildcardChars;

    public DigitOrWildcardMatcher() {
        this.wildcardChars = WILDCARD_CHARS;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equality and hashing follow the wildcard array contents, so two default instances are
        // equal and hash alike.
        return Arrays.equals(wildcardChars, ((DigitOrWildcardMatcher) o).wildcardChars);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(wildcardChars);
    }

    @Override
    public boolean matches(char character) {
        if (super.matches(character)) {
            return true;
        }
        for (char wildcard : wildcardChars) {
            if (wildcard == character) {
                return true;
            }
        }
        return false;
    }
}
