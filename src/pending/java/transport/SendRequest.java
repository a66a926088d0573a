/*
 * Value type describing one send: context, event, encoding, transport name and mapper, built
 * through a Builder backed by AutoValue_SendRequest.
 */
package transport;

import tasks.Encoding;
import tasks.Mapper;
import tasks.Request;

public abstract class SendRequest {
    public abstract TransportContext getTransportContext();
    public abstract Request getEvent();
    public abstract Encoding getEncoding();

    public abstract String getTransportName();
    public abstract Mapper getTransformer();

    /**
     * Applies the mapper to the event's payload and casts the result to byte[], so the mapper must
     * return a byte array or a ClassCastException follows.
     */
    public byte[] encode() {
        return (byte[]) getTransformer().apply(getEvent().getPayload());
    }

    public abstract static class Builder {
        public abstract Builder setTransportContext(TransportContext transportContext);
        public abstract Builder setEvent(Request value);
        public abstract Builder setEncoding(Encoding encoding);

        public abstract Builder setTransportName(String name);
        public abstract Builder setTransformer(Mapper transform);

        public abstract SendRequest build();
    }

    public static Builder builder() {
        return new AutoValue_SendRequest.Builder();
    }
}
