/*
 * Serializable list entry that holds a warning counter, a found-threat reference and a list index.
 * read and write map the counter and the reference's four fields onto a PropertiesHolder under
 * fixed string keys, so an entry can round-trip through list storage.
 */
package com.quanorix.antiviruscore.core.modules;

import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class IgnoredSpywareThreat implements ISerializableListItem {

    /**
     * Defaults to 3, and read falls back to 3 when the stored properties lack WARNINGS_COUNT.
     */
    public int m_warningCounts = 3;
    public FoundThreatReference m_threatReference = new FoundThreatReference();
    /**
     * The index is not written to the properties; it changes only through setIndex.
     */
    public int m_index;

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public void read(IPropertiesReader reader) {
        PropertiesHolder ph = reader.getPropertiesHolder();
        if (ph.contains("WARNINGS_COUNT")) {
            m_warningCounts = ph.getInt("WARNINGS_COUNT");
        } else {
            m_warningCounts = 3;
        }

        String filePath = ph.getString("PATH");
        String appName = ph.getString("APP_NAME");
        String packageName = ph.getString("PACKAGE_NAME");
        String threatName = ph.getString("THREAT_NAME");

        // read replaces the reference object instead of updating the existing one.
        m_threatReference = new FoundThreatReference(filePath, threatName, appName, packageName);
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        PropertiesHolder properties = new PropertiesHolder();

        properties.setInt("WARNINGS_COUNT", m_warningCounts);
        // PATH is written every time. The other three names are written only when non-null, so a
        // later read may find those keys absent.
        properties.setString("PATH", m_threatReference.getPath());

        if (m_threatReference.getAppName() != null) {
            properties.setString("APP_NAME", m_threatReference.getAppName());
        }

        if (m_threatReference.getThreatName() != null) {
            properties.setString("THREAT_NAME", m_threatReference.getThreatName());
        }

        if (m_threatReference.getPackageName() != null) {
            properties.setString("PACKAGE_NAME", m_threatReference.getPackageName());
        }

        writer.setPropertiesHolder(properties);
    }
}
