/*
 * Wraps a device identifier string, creates random ones through Companion, and derives UserCode
 * values from the form returned by stripDashes.
 */
package app.devicecode2;

import app.charsets.c0_2;
import app.charsets.j0_2;
import java.util.Objects;
import java.util.UUID;

public final class DeviceUuid {
    public final String value;
    public static final Companion Companion = new Companion(null);

    public final UserCode toHexUserCode() {
        // Unlike toUserCode, the stripped value first passes through j0_2.F1 and its string form,
        // and only then through j0_2.H1 with 16.
        String hexUserCode = j0_2.H1(j0_2.F1(stripDashes()).toString(), 16);
        return new UserCode(hexUserCode);
    }

    public final UserCode toUserCode() {
        String hexUserCode = j0_2.H1(stripDashes(), 16);
        return new UserCode(hexUserCode);
    }

    public final String getValue() {
        return this.value;
    }

    public DeviceUuid(String value) {
        this.value = value;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final DeviceUuid random() {
            // UUID.toString always yields 36 characters: 32 lower-case hex digits and four dashes.
            String uuid = Objects.requireNonNull(UUID.randomUUID().toString());
            return new DeviceUuid(uuid);
        }
    }

    public final String stripDashes() {
        return c0_2.V(this.value, "-", "", false, 4, null);
    }
}
