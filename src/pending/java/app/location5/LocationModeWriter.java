/*
 * Applies a requested location mode through a device admin policy object. On API 30 and later it
 * can only switch location on or off; on older releases it writes the mode number into the secure
 * setting "location_mode". The Companion carries no members.
 */
package app.location5;

import android.os.Build;

import app.devicepolicy.DeviceAdminPolicy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;

public final class LocationModeWriter implements IAndroidApi {
    public static final Companion companion = new Companion(null);
    public final DeviceAdminPolicy settings;

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    public LocationModeWriter(DeviceAdminPolicy deviceAdminPolicy) {
        deviceAdminPolicy.getClass();
        this.settings = deviceAdminPolicy;
    }

    public final void setLocationMode(int i) {
        // -1 means "leave the mode alone", so nothing is written at all.
        if (i == -1) {
            return;
        }
        // From API 30 the mode collapses to a boolean: 3 turns location on, 0 turns it off.
        if (Build.VERSION.SDK_INT >= 30) {
            writeModernLocationMode(i);
        } else {
            writeLegacyLocationMode(i);
        }
    }

    public final void writeLegacyLocationMode(int i) {
        try {
            this.settings.setSecureSetting("location_mode", String.valueOf(i));
        } catch (Throwable th) {
            // A failed write is logged with the throwable and this class, and never reaches the
            // caller.
            Logger.asError().set(th).set(LocationModeWriter.class).log("200e6cdfad8e9262c2fe368f0dc9cc1c18535ca8ce7253aceeb6f654a9db9528");
        }
    }

    public final void writeModernLocationMode(int i) {
        this.settings.setLocationEnabled(i != 0);
    }
}
