/*
 * Identifies an application to be monitored by package name and optional class name, with a start
 * time set by the caller. The package name is lowercased on construction. equals matches packages
 * through StringUtils.isSamePackage and also requires equal class names only when this instance
 * has one; hashCode uses the lowercased package name alone.
 */
package com.quanorix.commoncore.common.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.utilities.StringUtils;

public class MonitoredApplication {
    @NonNull
    public final String m_packageName;

    @Nullable
    public String m_className;

    /**
     * Stays -1 until setStartTime is called.
     */
    public long m_startTime = -1;

    public MonitoredApplication(@NonNull String _packageName, @Nullable String _className) {
        m_packageName = _packageName.toLowerCase();
        m_className = _className;
    }

    public MonitoredApplication(@NonNull String _packageName) {
        this(_packageName, null);
    }

    @Override
    public boolean equals(Object _other) {
        boolean result = (this == _other);

        if (!result && (_other instanceof MonitoredApplication)) {
            MonitoredApplication other = (MonitoredApplication) _other;

            result = StringUtils.isSamePackage(m_packageName, other.m_packageName);
            // When this instance has no class name, any class name on the other side is accepted.
            if (result && m_className != null) {
                result = m_className.equals(other.m_className);
            }
        }

        return result;
    }

    @Nullable
    public String getClassName() {
        return m_className;
    }

    @NonNull
    public String getPackageName() {
        return m_packageName;
    }

    public long getStartTime() {
        return m_startTime;
    }

    @Override
    public int hashCode() {
        return m_packageName.hashCode();
    }

    /**
     * Inform about ending monitor of the application.
     * Can be overriden to implement custom handling.
     *
     * @param _duration Value passed by the caller.
     */
    public void setEndTime(long _duration) {
        // Default implementation is doing nothing
    }

    public void setClassName(@Nullable String _className) {
        m_className = _className;
    }

    public void setStartTime(long _micros) {
        m_startTime = _micros;
    }
}
