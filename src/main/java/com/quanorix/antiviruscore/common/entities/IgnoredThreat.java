/*
 * Represents a threat the user chose to ignore, keyed by a single id that serves as both path and
 * package name. It persists as a properties holder with the keys threat, id and isApplication, so
 * m_appName and m_index are not stored and the display name falls back to the id after reading.
 * Unlike FoundThreat, getDetailInfo parses the threat name anew on every call.
 */
package com.quanorix.antiviruscore.common.entities;

import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class IgnoredThreat implements IFoundThreat, ISerializableListItem {
    public int m_index;
    public String m_id;
    public String m_virusName;
    public String m_appName;
    public boolean m_isApplication;

    public IgnoredThreat() {
    }

    /**
     * The app name stays null here, so getDisplayName shows the id until m_appName is set.
     */
    public IgnoredThreat(String infiltrationPath, String virusName, boolean isApplication) {
        m_virusName = virusName;
        m_id = infiltrationPath;
        m_isApplication = isApplication;
    }

    public String getId() {
        return m_id;
    }

    @Override
    public String getDisplayName() {
        // Uses the app name when it is non-empty, otherwise the id.
        return !StringUtils.isNullOrEmpty(m_appName) ? m_appName : m_id;
    }

    @Override
    public String getThreatName() {
        return m_virusName;
    }

    @Override
    public String getPackageName() {
        return m_id;
    }

    @Override
    public String getPath() {
        return m_id;
    }

    @Override
    public boolean isApplication() {
        return m_isApplication;
    }

    @Override
    public void read(IPropertiesReader reader_) {
        PropertiesHolder holder = reader_.getPropertiesHolder();
        m_virusName = holder.getString("threat");
        m_id = holder.getString("id");
        m_isApplication = holder.getBoolean("isApplication");

    }

    @Override
    public void write(IPropertiesWriter writer_) {
        PropertiesHolder holder = new PropertiesHolder();
        holder.setString("threat", m_virusName);
        holder.setString("id", m_id);
        holder.setBoolean("isApplication", m_isApplication);
        writer_.setPropertiesHolder(holder);
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public FoundThreatDetailInfo getDetailInfo() {
        return FoundThreatDetailInfo.parse(m_virusName);
    }
}
