/*
 * Holds identifiers for one device as public mutable fields, set either directly or through
 * DeviceInfoBuilder. The builder's with-methods delegate to the static setters at the bottom of
 * the class. The builder creates a single DeviceInfo up front and writes into it, so build() hands
 * back that same object rather than a copy.
 */
package app.device2;

/** Consolidated device information. */
public class DeviceInfo {
    /**
     * Each label equals its constant's name, so getLabel() gives the same text as name() for both
     * TABLET and MOBILE.
     */
    public enum DeviceType {
        TABLET("TABLET"),
        MOBILE("MOBILE");

        public String label;

        DeviceType(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * No setter or builder method writes uuid, hostname or advertisingId; they stay null unless a
     * caller assigns the public field.
     */
    public String uuid;

    public String serialNumber;
    public String macAddress;
    public String hostname;
    public String advertisingId;
    public String imei;
    public String buildFingerprint;

    public DeviceInfo() {

    }

    public String getUuid() {
        return uuid;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getHostname() {
        return hostname;
    }

    public String getImei() {
        return imei;
    }

    public String getBuildFingerprint() {
        return buildFingerprint;
    }

    public String getAdvertisingId() {
        return advertisingId;
    }

    /** @see app.device2.SessionInfo.SessionInfoBuilder */
    public static class DeviceInfoBuilder {
        public DeviceInfo info;

        public DeviceInfoBuilder() {
            info = new DeviceInfo();
        }

        /**
         * Returns the instance created in the constructor, so calling build() twice gives the same
         * object, and with-calls made afterwards still change it.
         */
        public DeviceInfo build() {
            return info;
        }

        public DeviceInfoBuilder withSerialNumber(String serialNumber) {
            DeviceInfo.setSerialNumber(info, serialNumber);

            return this;
        }

        public DeviceInfoBuilder withMacAddress(String macAddress) {
            DeviceInfo.setMacAddress(info, macAddress);

            return this;
        }

        public DeviceInfoBuilder withImei(String imei) {
            DeviceInfo.setImei(info, imei);

            return this;
        }

        public DeviceInfoBuilder withBuildFingerprint(String buildFingerprint) {
            DeviceInfo.setBuildFingerprint(info, buildFingerprint);

            return this;
        }

    }

    public static void setImei(DeviceInfo info, String imei) {
        info.imei = imei;
    }

    public static void setSerialNumber(DeviceInfo info, String serialNumber) {
        info.serialNumber = serialNumber;
    }

    public static void setMacAddress(DeviceInfo info, String macAddress) {
        info.macAddress = macAddress;
    }

    public static void setBuildFingerprint(DeviceInfo info, String buildFingerprint) {
        info.buildFingerprint = buildFingerprint;
    }


}
