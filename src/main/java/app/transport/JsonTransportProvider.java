package app.transport;

final class JsonTransportProvider implements inject.ValueProvider {

    private final sender.ChannelFactory factory;

    JsonTransportProvider(sender.ChannelFactory factory) {
        this.factory = factory;
    }

    @Override
    public final Object get() {
        sender.ChannelFactory factory = this.factory;
        sender.PayloadEncoding encoding = sender.PayloadEncoding.named("json");
        sender.PayloadTransformer transformer = JsonBytesTransformer.instance;
        // Each get() asks the factory again. Only the encoding name differs from the proto
        // provider; payloads stay raw bytes.
        return factory.getChannel("FIREBASE_ML_SDK", byte[].class, encoding, transformer);
    }
}
