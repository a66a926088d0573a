/*
 * Immutable description of a destination: backend name, priority and optional payload bytes, built
 * through an AutoValue Builder. withPriority copies the name and payload into a new instance
 * rather than changing this one, so a context shared by many dispatchers stays unchanged.
 */
package transport;

import android.util.Base64;

import tasks.Priority;

public abstract class TransportContext {
    public boolean hasPayload() {
        return getPayload() != null;
    }

    public TransportContext withPriority(Priority priority) {
        return builder()
            .setBackendName(getBackendName())
            .setPriority(priority)
            .setPayload(getPayload())
            .build();
    }

    public abstract String getBackendName();
    public abstract Priority getPriority();

    public abstract byte[] getPayload();

    @Override
    public final String toString() {
        // Prints the payload as Base64 without line breaks, or as an empty string when it is null,
        // so toString never fails on a missing payload.
        return String.format(
                "TransportContext(%s, %s, %s)",
                getBackendName(),
                getPriority(),
                getPayload() == null ? "" : Base64.encodeToString(getPayload(), Base64.NO_WRAP));
    }

    public abstract static class Builder {
        public abstract Builder setBackendName(String value);
        public abstract Builder setPriority(Priority value);
        public abstract Builder setPayload(byte[] payload);

        public abstract TransportContext build();
    }

    public static Builder builder() {
        // Presets priority to DEFAULT, so contexts built without setPriority still have one.
        return new AutoValue_TransportContext.Builder()
                .setPriority(Priority.DEFAULT);
    }
}
