/*
 * Supplies a data transport named "FIREBASE_ML_SDK" when asked. get() requests one from the
 * wrapped TransportFactory for byte[] payloads with protobuf encoding and the pass-through
 * ProtoBytesTransformer, so callers must hand over events already serialized as protobuf bytes.
 * Each get call goes back to the factory.
 */
package app.transport;

final class ProtoTransportProvider implements com.google.firebase.inject.Provider {

    private final com.google.android.datatransport.TransportFactory factory;

    ProtoTransportProvider(com.google.android.datatransport.TransportFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        com.google.android.datatransport.TransportFactory factory = this.factory;
        com.google.android.datatransport.Encoding encoding = com.google.android.datatransport.Encoding.of("proto");
        com.google.android.datatransport.Transformer transformer = ProtoBytesTransformer.instance;
        return factory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
