/*
 * An IOException for a reset stream that keeps its ErrorCode and names it in the message.
 */
package app.http2;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.http2.ErrorCode;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        // super must run first, so the message is built before the null check runs.
        super(Intrinsics.stringPlus("stream was reset: ", errorCode));
        Intrinsics.checkNotNullParameter(errorCode, "errorCode");
        this.errorCode = errorCode;
    }
}
