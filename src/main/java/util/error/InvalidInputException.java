/*
 * Checked exception carrying a required, non-null message.
 */
package util.error;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidInputException extends Throwable {

    public InvalidInputException(String s) {
        super(s);
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
