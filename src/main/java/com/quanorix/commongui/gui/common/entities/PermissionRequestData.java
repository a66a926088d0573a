/*
 * Carries one permission request: the feature asking, its permission descriptors, a warning-mode
 * flag, and an opaque client operation code with optional client data. It is persisted with tagged
 * fields 1 to 5, where field 5 appears only when client data is set. The accessors read label ids
 * through the feature and fall back to 0 when no feature is present.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commoncore.common.serialization.Serialized;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Predstavuje požiadavku na povolenie.
 */
public class PermissionRequestData implements ISerializable {
    public boolean m_warningMode;
    public PermissionFeature m_feature;
    public List<PermissionDescriptor> m_requiredPermissions;
    public int m_clientOperation;
    /**
     * Stored as raw serialized data, so the concrete type is chosen by the caller of
     * getClientData.
     */
    public Serialized<?> m_clientData;

    public PermissionRequestData() {
    }

    /**
     * Vytvorí požiadavku povolení.
     *
     * @param feature popis grupy povolení.
     * @param permissions zoznam povolení.
     */
    public PermissionRequestData(PermissionFeature feature, PermissionDescriptor... permissions) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, so the descriptor
        // list of this instance cannot grow.
        this(feature, Arrays.asList(permissions));
    }

    public PermissionRequestData(PermissionFeature feature, List<PermissionDescriptor> requiredPermissions) {
        this(feature, requiredPermissions, false);
    }

    public PermissionRequestData(PermissionFeature feature, List<PermissionDescriptor> requiredPermissions, boolean appendWarningMode) {
        m_feature = feature;
        // A null list becomes an immutable empty list, so iteration is always possible. A non-null
        // list is stored as given, not copied.
        m_requiredPermissions = requiredPermissions == null ? Collections.<PermissionDescriptor>emptyList() : requiredPermissions;
        m_warningMode = appendWarningMode;
    }

    @Override
    public void read(IReader reader) {
        m_warningMode = reader.readBoolean(1);
        m_feature = reader.readObject(2, PermissionFeature.class);

        // Descriptors are read into a typed SerializableList so each element is restored as a
        // PermissionDescriptor.
        SerializableList<PermissionDescriptor> descriptors = new SerializableList<>(PermissionDescriptor.class);
        reader.readObject(3, descriptors);
        m_requiredPermissions = descriptors;
        m_clientOperation = reader.readInt(4);

        // Tag 5 is written only when client data exists, so null client data round-trips as null.
        if (reader.containsId(5)) {
            m_clientData = new Serialized<>(reader.readByteArray(5));
        }
    }

    @Override
    public void write(IWriter writer) {
        writer.writeBoolean(1, m_warningMode);
        writer.writeObject(2, m_feature);
        writer.writeObject(3, SerializableList.createFrom(m_requiredPermissions, PermissionDescriptor.class));
        writer.writeInt(4, m_clientOperation);

        if (m_clientData != null) {
            writer.writeByteArray(5, m_clientData.getData());
        }
    }

    /**
     * @return vráti popis žiadosti o potvrdenie povolenia.
     */
    public int getPermissionRequestLabelId() {
        // Returns 0 when no feature is set.
        return m_feature == null ? 0 : m_feature.getPermissionRequestLabelId();
    }

    /**
     * @return vráti description content, ktorý sa zobrazuje pri notifikácií.
     */
    public int getNotificationLabelId() {
        return m_feature == null ? 0 : m_feature.getNotificationLabelId();
    }

    /**
     * @return vráti požadované povolenia.
     */
    public List<PermissionDescriptor> getRequiredPermissions() {
        return m_requiredPermissions;
    }

    /**
     * Vynuluje popisy jednotlivých povolení.
     */
    public void removeTextDescriptions() {
        // Changes the descriptor objects in place, and these may be the same instances the caller
        // passed to the constructor.
        for (PermissionDescriptor descriptor : m_requiredPermissions) {
            descriptor.removeDescription();
        }
    }

    /**
     * Nastaví dáta klienta.
     */
    public void setClientData(ISerializable clientData) {
        m_clientData = new Serialized<>(clientData);
    }

    /**
     * @return vráti operáciu klienta.
     */
    public int getClientOperation() {
        return m_clientOperation;
    }

    /**
     * @return vráti dáta klienta.
     */
    public <T extends ISerializable> Serialized<T> getClientData() {
        // The cast is unchecked, so a mismatched T shows up only when the caller uses the data.
        return (Serialized<T>) m_clientData;
    }

    /**
     * @return či je požiadavka v režime varovania.
     */
    public boolean isWarningMode() {
        return m_warningMode;
    }

    public void setClientOperation(int clientOperation) {
        m_clientOperation = clientOperation;
    }
}
