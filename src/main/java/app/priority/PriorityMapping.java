/*
 * Converts between Priority constants and small integer codes in both directions. A static EnumMap
 * is the source, and a SparseArray filled from it serves the reverse lookup.
 */
package app.priority;

import android.util.SparseArray;

import com.google.android.datatransport.Priority;

import java.util.EnumMap;

public abstract class PriorityMapping {
    private static SparseArray<Priority> valueToPriority;
    private static EnumMap<Priority, Integer> priorityToValue;

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        }
        // Any code other than 0, 1 or 2 ends here.
        throw new IllegalArgumentException("Unknown Priority for value " + value);
    }

    public static int toValue(Priority priority) {
        Integer num = priorityToValue.get(priority);
        if (num != null) {
            return num.intValue();
        }
        // Reached for a Priority with no entry, including null, because EnumMap.get returns null
        // for it.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    static {
        SparseArray<Priority> sparseArray = new SparseArray<>();
        valueToPriority = sparseArray;
        priorityToValue = new EnumMap<>(Priority.class);
        priorityToValue.put(Priority.DEFAULT, Integer.valueOf(0));
        priorityToValue.put(Priority.VERY_LOW, Integer.valueOf(1));
        priorityToValue.put(Priority.HIGHEST, Integer.valueOf(2));
        // The reverse table is derived from the forward one so that the two cannot disagree.
        for (Priority priority : priorityToValue.keySet()) {
            sparseArray.append(priorityToValue.get(priority).intValue(), priority);
        }
    }
}
