/*
 * Holds drawable ids despite the class name: one meter-type icon per field, each carrying in its
 * name the same number as its drawable, plus an unnumbered type icon and three status icons.
 */
package res;

import ru.pelveza.R;

/** Drawable ids (meter type and meter message icons) under the names that the project's code reads. */
public final class TextIds {
    /**
     * The errorCode prefix belongs only to the field name: every field from here to errorCodeOther
     * refers to an ic_counter_type drawable, negative numbers included.
     */
    public static final int errorCodeMinus4 = R.drawable.ic_counter_type_minus4;
    public static final int errorCodeMinus1 = R.drawable.ic_counter_type_minus1;
    public static final int errorCode1 = R.drawable.ic_counter_type_1;
    public static final int errorCode2 = R.drawable.ic_counter_type_2;
    public static final int errorCode3 = R.drawable.ic_counter_type_3;
    public static final int errorCode4 = R.drawable.ic_counter_type_4;
    public static final int errorCode5 = R.drawable.ic_counter_type_5;
    public static final int errorCode6 = R.drawable.ic_counter_type_6;
    public static final int errorCode7 = R.drawable.ic_counter_type_7;
    public static final int errorCode8 = R.drawable.ic_counter_type_8;
    public static final int errorCode9 = R.drawable.ic_counter_type_9;
    public static final int errorCode10 = R.drawable.ic_counter_type_10;
    public static final int errorCode11 = R.drawable.ic_counter_type_11;
    public static final int errorCode12 = R.drawable.ic_counter_type_12;
    public static final int errorCode13 = R.drawable.ic_counter_type_13;
    public static final int errorCode14 = R.drawable.ic_counter_type_14;
    public static final int errorCode101 = R.drawable.ic_counter_type_101;
    public static final int errorCode102 = R.drawable.ic_counter_type_102;
    public static final int errorCode1001 = R.drawable.ic_counter_type_1001;
    public static final int errorCodeOther = R.drawable.ic_counter_type_other;
    public static final int statusType1 = R.drawable.ic_counter_status_1;
    /**
     * statusType2Or3 points at ic_counter_status_2, so one icon covers both numbers in the field's
     * name.
     */
    public static final int statusType2Or3 = R.drawable.ic_counter_status_2;
    /**
     * Unlike the other two status fields, this one uses the general ic_info drawable rather than a
     * counter status icon.
     */
    public static final int statusTypeOther = R.drawable.ic_info;

    private TextIds() {
    }
}
