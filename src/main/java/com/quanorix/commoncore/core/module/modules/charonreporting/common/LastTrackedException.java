/*
 * Wraps one exception name so it can be stored in a serializable list and written to and read back
 * from a properties holder. Identity rests only on the name: equals and hashCode both use
 * m_exceptionName, so two items with the same name count as duplicates whatever their list index.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.common;

import androidx.annotation.Nullable;

import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class LastTrackedException implements ISerializableListItem {
    /**
     * Empty constructor for deserialization.
     */
    public LastTrackedException() {
    }

    /**
     * A null or empty name is ignored, which leaves the field at its default of "".
     */
    public LastTrackedException(String exceptionName) {
        if (!StringUtils.isNullOrEmpty(exceptionName)) {
            m_exceptionName = exceptionName;
        }
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (other instanceof LastTrackedException) {
            // Only the name is compared; m_index plays no part in equality.
            return m_exceptionName.equals(((LastTrackedException) other).m_exceptionName);
        } else {
            return false;
        }
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, so equal items always share a hash code.
        return m_exceptionName.hashCode();
    }

    @Override
    public void read(IPropertiesReader reader) {
        final PropertiesHolder holder = reader.getPropertiesHolder();

        // The "exceptionName" key must match the one set in write, or the name is not restored.
        m_exceptionName = holder.getString("exceptionName");
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    @Override
    public void write(IPropertiesWriter writer) {
        final PropertiesHolder holder = new PropertiesHolder();

        holder.setString("exceptionName", m_exceptionName);

        writer.setPropertiesHolder(holder);
    }

    public String m_exceptionName = "";
    /**
     * Position assigned through setIndex; it is not written by write, so it is not kept across
     * serialization.
     */
    public int m_index;
}
