package res;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
    public static final int KEYBOARD_DIGIT_0 = R.id.keyboard_digit_0;
    public static final int KEYBOARD_DIGIT_1 = R.id.keyboard_digit_1;
    public static final int KEYBOARD_DIGIT_2 = R.id.keyboard_digit_2;
    public static final int KEYBOARD_DIGIT_3 = R.id.keyboard_digit_3;
    public static final int KEYBOARD_DIGIT_4 = R.id.keyboard_digit_4;
    public static final int KEYBOARD_DIGIT_5 = R.id.keyboard_digit_5;
    public static final int KEYBOARD_DIGIT_6 = R.id.keyboard_digit_6;
    public static final int KEYBOARD_DIGIT_7 = R.id.keyboard_digit_7;
    public static final int KEYBOARD_DIGIT_8 = R.id.keyboard_digit_8;
    public static final int KEYBOARD_DIGIT_9 = R.id.keyboard_digit_9;
    public static final int KEYBOARD_CLEAR = R.id.keyboard_clear;
    public static final int KEYBOARD_BACKSPACE = R.id.keyboard_backspace;

    private ViewIds() {
    }
}
