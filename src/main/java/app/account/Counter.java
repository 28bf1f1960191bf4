/*
 * Pairs one CounterData record with its list of CounterValueData readings and gives the pair value
 * semantics. Both references are stored exactly as passed, and either may be null. equals,
 * hashCode and toString all accept nulls, so two Counter objects match when their records are
 * equal and their lists are equal element by element.
 */
package app.account;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Counter {
    private final CounterData counterData;
    private final List<CounterValueData> counterValue;

    /**
     * No null checks here, unlike the record classes. A null record or a null list is kept and
     * later treated as a value that contributes 0 to the hash.
     */
    public Counter(CounterData counterData, List<CounterValueData> list) {
        this.counterData  = counterData;
        this.counterValue = list;
    }

    public final CounterData getCounterData() {
        return this.counterData;
    }

    public final List<CounterValueData> getCounterValue() {
        return this.counterValue;
    }

    /**
     * Intrinsics.areEqual returns true when both sides are null and otherwise delegates to equals.
     * So two Counters whose lists are both null are equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Counter)) {
            return false;
        }
        Counter counter = (Counter) other;
        if (!Intrinsics.areEqual(this.counterData, counter.counterData)) {
            return false;
        }
        return Intrinsics.areEqual(this.counterValue, counter.counterValue);
    }

    @Override
    public int hashCode() {
        CounterData counterData = this.counterData;
        // A null field contributes 0. For example, both fields null gives 0 * 31 + 0 = 0.
        int iHashCode = (counterData == null ? 0 : counterData.hashCode()) * 31;
        List<CounterValueData> list = this.counterValue;
        return iHashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Counter(counterData=" + this.counterData + ", counterValue=" + this.counterValue + ")";
    }
}
