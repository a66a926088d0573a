/*
 * Holds per-device seat values for an ECP request, such as seat id, hashed IMSI and subscriber id,
 * and defines the DeviceType enum that EcpApplicationData uses. Instances come only from the
 * nested Builder, since the constructor is private. The builder writes into one instance, and
 * build hands back that same object.
 */
package com.quanorix.commoncore.core.ecp.entities;

/**
 * Class contains seat specific data
 */
public class EcpSeatData {
    /**
     * Only m_seatId, m_imsi and m_subscriberId have builder setters, so the fingerprint, device
     * name and OEM hardware code fields stay null unless they are assigned directly.
     */
    public String m_deviceFingerprint;
    public String m_deviceName;
    public String m_seatId;
    public String m_userFingerprint;
    public String m_imsi;
    public String m_oemHwCode;
    public String m_subscriberId;

    private EcpSeatData() {
    }

    public String getDeviceFingerprint() {
        return m_deviceFingerprint;
    }

    public String getDeviceName() {
        return m_deviceName;
    }

    public String getImsi() {
        return m_imsi;
    }

    public String getOemHwCode() {
        return m_oemHwCode;
    }

    public String getSeatId() {
        return m_seatId;
    }

    public String getSubscriberId() {
        return m_subscriberId;
    }

    public String getUserFingerprint() {
        return m_userFingerprint;
    }

    public enum DeviceType {
        TABLET("TABLET"),
        MOBILE("MOBILE");

        public String m_deviceId;

        DeviceType(String deviceId) {
            m_deviceId = deviceId;
        }

        /**
         * Returns the string sent for the device type, which equals the constant name.
         */
        public String getDeviceId() {
            return m_deviceId;
        }
    }

    /**
     * Builder class for EcpSeatData
     */
    public static class Builder {
        public EcpSeatData m_seatData;

        public Builder() {
            m_seatData = new EcpSeatData();
        }

        public EcpSeatData build() {
            return m_seatData;
        }

        public Builder setImsi(String imsi) {
            m_seatData.m_imsi = imsi;
            return this;
        }

        public Builder setSeatId(String seatId) {
            m_seatData.m_seatId = seatId;
            return this;
        }

        public Builder setSubscriberId(String subscriberId) {
            m_seatData.m_subscriberId = subscriberId;
            return this;
        }
    }
}
