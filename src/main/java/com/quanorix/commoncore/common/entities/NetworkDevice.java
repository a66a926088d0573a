/*
 * Describes a device found on the network by IP, MAC address, host name and ping time. equals and
 * hashCode use only the IP address, with two null IPs counted equal, so a hash set of devices
 * keeps one entry per address.
 */
package com.quanorix.commoncore.common.entities;

public class NetworkDevice {

    public String m_ipAddress;
    public String m_macAddress;
    public String m_hostName;

    public float m_pingTime = 0f;

    @Override
    public boolean equals(Object _other) {
        if (this == _other) return true;
        if (_other == null || NetworkDevice.class != _other.getClass()) return false;

        NetworkDevice device = (NetworkDevice) _other;

        return (m_ipAddress != null ?
                m_ipAddress.equals(device.m_ipAddress) :
                device.m_ipAddress == null);
    }

    @Override
    public int hashCode() {
        // Null IP hashes to 0, matching equals, which treats two null IPs as equal.
        return (m_ipAddress != null ? m_ipAddress.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Device{" +
                "ip='" + m_ipAddress + '\'' +
                ", hostname='" + m_hostName + '\'' +
                ", mac='" + m_macAddress + '\'' +
                ", pingTime=" + m_pingTime +
                '}';
    }
}
