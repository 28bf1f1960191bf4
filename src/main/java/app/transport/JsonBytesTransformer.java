package app.transport;

final class JsonBytesTransformer implements sender.PayloadTransformer {

    static final sender.PayloadTransformer instance = new JsonBytesTransformer();

    private JsonBytesTransformer() {}

    @Override
    public final Object apply(Object input) {
        // The payload is already bytes. A non-byte[] input throws ClassCastException, and null
        // passes through.
        return (byte[]) input;
    }
}
