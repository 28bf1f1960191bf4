/*
 * A set of slot matchers that is itself a matcher, accepting a character when any member accepts
 * it; combineMatchers builds one from varargs and merges the members of nested sets in.
 */
package app.inputmask;

import java.util.HashSet;

public class MatcherSet extends HashSet implements Slot.SlotMatcher {

    public MatcherSet() {
    }

    public static MatcherSet combineMatchers(Slot.SlotMatcher ... acceptedValues) {
        // A null array gives an empty set, and an empty set matches no character.
        if (acceptedValues == null) {
            return new MatcherSet();
        }
        var result = new MatcherSet(acceptedValues.length);
        for (var matcher : acceptedValues) {
            if (matcher instanceof MatcherSet) {
                result.addAll((MatcherSet) matcher);
            } else {
                result.add(matcher);
            }
        }

        return result;
    }

    @Override
    public boolean matches(char character) {
        // The first member that accepts stops the scan, so member order never changes the result.
        for (var matcher: this) {
            if (((Slot.SlotMatcher) matcher).matches(character)) {
                return true;
            }
        }
        return false;
    }

    public MatcherSet(int initialCapacity) {
        super(initialCapacity);
    }
}
