/*
 * Immutable pair of a ProfileSource and a DeviceInfo, exposed as the final fields config and
 * provider and set only by the constructor; its Companion has no members.
 */
package app.config;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import app.profile.ProfileSource;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConfigHolder {

    public static final Companion Companion = new Companion(null);
    public final ProfileSource config;
    public final DeviceInfo provider;

    public ConfigHolder(ProfileSource profileSource, DeviceInfo deviceInfo) {
        this.config = profileSource;
        this.provider = deviceInfo;
    }

    public static final class Companion {
        // synthetic constructor used to create the companion instance
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }
}
