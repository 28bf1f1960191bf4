package errors;

/** A key store or cipher failure in KeyStoreCipher, with the message of its cause. */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
