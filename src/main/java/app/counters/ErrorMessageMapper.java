/*
 * Turns numeric error codes into text resource ids through one shared instance.
 */
package app.counters;

import res.TextIds;

public final class ErrorMessageMapper {
    /**
     * Sole instance; the private constructor keeps any other from being made.
     */
    public static final ErrorMessageMapper instance = new ErrorMessageMapper();

    private ErrorMessageMapper() {
    }

    /**
     * Codes -4, -1, 1 to 14, 101, 102 and 1001 each get their own text; any other code, such as 0,
     * 15 or 1000, gets errorCodeOther. 1001 is tested before the switch, so it never reaches the
     * default.
     */
    public final int getMessageResId(int errorCode) {
        if (errorCode == -4) {
            return TextIds.errorCodeMinus4;
        }
        if (errorCode == -1) {
            return TextIds.errorCodeMinus1;
        }
        if (errorCode != 1001) {
            if (errorCode == 101) {
                return TextIds.errorCode101;
            }
            if (errorCode == 102) {
                return TextIds.errorCode102;
            }
            switch (errorCode) {
                case 1:
                    return TextIds.errorCode1;
                case 2:
                    return TextIds.errorCode2;
                case 3:
                    return TextIds.errorCode3;
                case 4:
                    return TextIds.errorCode4;
                case 5:
                    return TextIds.errorCode5;
                case 6:
                    return TextIds.errorCode6;
                case 7:
                    return TextIds.errorCode7;
                case 8:
                    return TextIds.errorCode8;
                case 9:
                    return TextIds.errorCode9;
                case 10:
                    return TextIds.errorCode10;
                case 11:
                    return TextIds.errorCode11;
                case 12:
                    return TextIds.errorCode12;
                case 13:
                    return TextIds.errorCode13;
                case 14:
                    return TextIds.errorCode14;
                default:
                    return TextIds.errorCodeOther;
            }
        } else {
            return TextIds.errorCode1001;
        }
    }
}
