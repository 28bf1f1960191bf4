package app.transport;

final class ProtoTransportProvider implements inject.ValueProvider {

    private final sender.ChannelFactory factory;

    ProtoTransportProvider(sender.ChannelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        sender.ChannelFactory factory = this.factory;
        sender.PayloadEncoding encoding = sender.PayloadEncoding.named("proto");
        sender.PayloadTransformer transformer = ProtoBytesTransformer.instance;
        // Same channel name and byte[] payload type as the JSON provider; only the encoding name
        // differs.
        return factory.getChannel("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
