/*
 * Represents a permission group as an id and a display label, persisted under tags 1 and 2.
 * Equality and hashing use only the id.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;

/**
 * Predstavuje skupinu povolení.
 */
public class PermissionGroup implements ISerializable {
    /**
     * Id skupiny.
     */
    public String m_id;
    /**
     * Popis skupiny.
     */
    public String m_label;

    /**
     * Leaves both fields null until read fills them. hashCode and equals need m_id set.
     */
    public PermissionGroup() {
    }

    public PermissionGroup(String id, String text) {
        m_id = id;
        m_label = text;
    }

    @Override
    public void read(IReader reader) {
        m_id = reader.readString(1);
        m_label = reader.readString(2);
    }

    @Override
    public void write(IWriter writer) {
        writer.writeString(1, m_id);
        writer.writeString(2, m_label);
    }

    public String getLabel() {
        return m_label;
    }

    @Override
    public int hashCode() {
        return m_id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // The label does not take part, so groups with the same id but different labels are equal.
        return obj != null && obj instanceof PermissionGroup && m_id.equals(((PermissionGroup) obj).m_id);
    }
}
