/*
 * Holds one shared protobuf encoder, built once from ProtoEncoderConfig.CONFIG when the class
 * loads; encode delegates each object to it.
 */
package transport;

public abstract class ProtoEncoder {
    public static final com.google.firebase.encoders.proto.ProtobufEncoder encoder = com.google.firebase.encoders.proto.ProtobufEncoder.builder()
            .d(ProtoEncoderConfig.CONFIG)
            .c();

    public static byte[] encode(Object input) {
        return encoder.encode(input);
    }
}
