/*
 * Identifies a feature that requests a set of permissions, with label resource ids for the request
 * text and the notification. The feature is persisted through tagged ISerializable fields, and
 * equality is based mainly on the id string.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;

/**
 * Definícia funkcie, ktorá používa skupinu povolení.
 */
public class PermissionFeature implements ISerializable {
    /**
     * Id funkcie.
     */
    public String m_id;
    /**
     * Id textu žiadosti o povolenia.
     */
    public int m_permissionRequestLabelId;
    /**
     * Id textu notifikácie.
     */
    public int m_notificationLabelId;

    public PermissionFeature() {
        // Defaults to an empty id and both label ids 0.
        this("", 0, 0);
    }

    public PermissionFeature(int permissionRequest) {
        this("", permissionRequest, 0);
    }

    public PermissionFeature(String id, int permissionRequest, int notificationLabelId) {
        m_id = id;
        m_notificationLabelId = notificationLabelId;
        m_permissionRequestLabelId = permissionRequest;
    }

    @Override
    public void read(IReader reader) {
        m_id = reader.readString(1);
        // Tag 3 holds the request label and tag 2 the notification label, the same mapping used in
        // write.
        m_permissionRequestLabelId = reader.readInt(3);
        m_notificationLabelId = reader.readInt(2);
    }

    @Override
    public void write(IWriter writer) {
        writer.writeString(1, m_id);
        writer.writeInt(3, m_permissionRequestLabelId);
        writer.writeInt(2, m_notificationLabelId);
    }

    public String getId() {
        return m_id;
    }

    public int getPermissionRequestLabelId() {
        return m_permissionRequestLabelId;
    }

    public int getNotificationLabelId() {
        return m_notificationLabelId;
    }

    @Override
    public int hashCode() {
        // Only the id is hashed, so features that are equal, which also requires the same
        // notification label, always share a hash.
        return m_id.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PermissionFeature) {
            PermissionFeature another = (PermissionFeature) obj;
            if (this == obj) {
                return true;
            }

            // The request label id is ignored, so two features differing only in that field
            // compare equal.
            return m_id.equals(another.m_id) && m_notificationLabelId == another.m_notificationLabelId;
        }
        return false;
    }
}
