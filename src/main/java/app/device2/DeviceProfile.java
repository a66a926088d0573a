/*
 * Describes a device's make, OS, carrier, type and an optional time span, with
 * DeviceProfileBuilder as the fluent way to fill it. Each with-method calls one static setter on a
 * profile created along with the builder, and build() returns that shared instance, so later
 * with-calls still alter it. The builder covers manufacturer, model, device type, OS version,
 * carrier and the two times. Installed apps, permissions and the rooted flag are reachable only
 * through the public fields.
 */
package app.device2;

import app.device2.DeviceInfo.DeviceType;

import java.util.List;

public class DeviceProfile {
    /** Profile properties. */
    public String manufacturer;
    public String model;
    public String osVersion;
    /**
     * Both times hold -1 until withStartMillis or withEndMillis writes them, so a profile built
     * without them reports -1 rather than 0.
     */
    public long startMillis = -1;
    public long endMillis = -1;
    public String carrier;
    /**
     * A profile whose type is never set reports MOBILE, not null.
     */
    public DeviceType deviceType = DeviceType.MOBILE;

    /**
     * Both lists are null until assigned; nothing here creates or copies them, so the getters
     * return whatever list was stored.
     */
    public List<String> installedApps;
    public List<String> permissions;

    public boolean rooted = false;

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public List<String> getInstalledApps() {
        return installedApps;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    public String getCarrier() {
        return carrier;
    }

    public boolean isRooted() {
        return rooted;
    }

    public DeviceProfile() {
    }

    /** @see app.device2.SessionInfo.SessionInfoBuilder */
    public static class DeviceProfileBuilder {
        /**
         * Created along with the builder itself, so one builder yields exactly one profile no
         * matter how often build() runs.
         */
        public DeviceProfile profile = new DeviceProfile();

        public DeviceProfile build() {
            return profile;
        }

        public DeviceProfileBuilder withManufacturer(String manufacturer) {
            DeviceProfile.setManufacturer(profile, manufacturer);

            return this;
        }

        public DeviceProfileBuilder withModel(String model) {
            DeviceProfile.setModel(profile, model);

            return this;
        }

        public DeviceProfileBuilder withDeviceType(DeviceType deviceType) {
            DeviceProfile.setDeviceType(profile, deviceType);

            return this;
        }

        public DeviceProfileBuilder withOsVersion(String osVersion) {
            DeviceProfile.setOsVersion(profile, osVersion);

            return this;
        }

        public DeviceProfileBuilder withStartMillis(long startMillis) {
            DeviceProfile.setStartMillis(profile, startMillis);

            return this;
        }

        public DeviceProfileBuilder withEndMillis(long endMillis) {
            DeviceProfile.setEndMillis(profile, endMillis);

            return this;
        }

        public DeviceProfileBuilder withCarrier(String carrier) {
            DeviceProfile.setCarrier(profile, carrier);

            return this;
        }
    }

    public static void setManufacturer(DeviceProfile profile, String manufacturer) {
        profile.manufacturer = manufacturer;
    }

    public static void setModel(DeviceProfile profile, String model) {
        profile.model = model;
    }

    public static void setDeviceType(DeviceProfile profile, DeviceType deviceType) {
        profile.deviceType = deviceType;
    }

    public static void setOsVersion(DeviceProfile profile, String osVersion) {
        profile.osVersion = osVersion;
    }

    /**
     * No check ties start to end; a start later than the end is stored as given.
     */
    public static void setStartMillis(DeviceProfile profile, long startMillis) {
        profile.startMillis = startMillis;
    }

    public static void setEndMillis(DeviceProfile profile, long endMillis) {
        profile.endMillis = endMillis;
    }

    public static void setCarrier(DeviceProfile profile, String carrier) {
        profile.carrier = carrier;
    }

}
