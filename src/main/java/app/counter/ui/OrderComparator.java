/*
 * Sorts counters ascending by the orderCounter of their counter data; ComparisonsKt.compareValues
 * places a counter with null data before any with data and treats two such counters as equal. Both
 * arguments must be Counter or the casts throw.
 */
package app.counter.ui;

import java.util.Comparator;

import app.account.Counter;
import app.account.CounterData;

import kotlin.comparisons.ComparisonsKt;

public final class OrderComparator implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        CounterData counterData = ((Counter) t).getCounterData();
        Integer order = counterData != null ? Integer.valueOf(counterData.getOrderCounter()) : null;
        CounterData counterData2 = ((Counter) t2).getCounterData();
        return ComparisonsKt.compareValues(order, counterData2 != null ? Integer.valueOf(counterData2.getOrderCounter()) : null);
    }
}
