/*
 * Pass-through Transformer: apply casts the payload to byte[] and returns it unchanged, so the
 * transport sends the given bytes as they are.
 */
package app.transport;

final class JsonBytesTransformer implements com.google.android.datatransport.Transformer {

    static final com.google.android.datatransport.Transformer instance = new JsonBytesTransformer();

    private JsonBytesTransformer() {}

    @Override
    public final Object apply(Object input) {
        return (byte[]) input;
    }
}
