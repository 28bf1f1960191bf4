package app.exception;

/** Decrypted data whose integrity suffix is missing or differs from the expected one. */
public class IntegrityException extends Exception {
    public IntegrityException() {
        super("Integrity check failed");
    }
}
