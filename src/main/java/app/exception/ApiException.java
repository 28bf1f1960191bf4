package app.exception;

import com.google.common.base.Preconditions;

/**
 * Exception that carries a numeric code.
 */
public class ApiException extends Exception {

    /**
     * Exception code.
     */
    private final int code;

    /**
     * Create a new instance of the same class.
     *
     * @param message Message.
     * @param code    Code.
     */
    public ApiException (final String message, final int code) {
        // The message goes through Preconditions.checkNotNull inside the super call, because
        // nothing may run before the superclass constructor.
        super (
                Preconditions.checkNotNull (
                        message,
                        "Provided message must not be empty.")
        );

        // The code is fixed when the exception is built and cannot change afterwards.
        this.code = code;
    }

    /**
     * Create a new instance of the same class.
     *
     * @param message Message.
     * @param code    Code.
     * @param cause   Cause.
     */
    public ApiException (final String message, final int code, final Throwable cause) {
        // Only the message is checked; the cause is passed on as given.
        super(
                Preconditions.checkNotNull (
                        message,
                        "Provided message must not be empty."),
                cause
        );

        this.code = code;
    }

}
