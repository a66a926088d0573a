/*
 * Groups the Android permission names needed for one request, together with text resource ids for
 * the permission title and description. Instances are built in code with chainable addPermission
 * calls, or restored through tagged ISerializable read and write. A static helper merges several
 * descriptors into one ordered list without duplicates.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commoncore.common.serialization.StringList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Konkretizuje, ktoré povolenia sú potrebné pri danej požiadavke. Obsahuje aj id textov popisujúcich povolenia.
 */
public class PermissionDescriptor implements ISerializable {
    /**
     * Id textu povolenia.
     */
    public int m_permissionTextId;
    /**
     * Set to 0 by removeDescription.
     */
    public int m_descriptionTextId;
    /**
     * Set only by read; no constructor assigns it, and equals and hashCode ignore it.
     */
    public boolean m_isOptional;
    /**
     * Povolenia, ktoré tento popis vyžaduje.
     */
    public List<String> m_requiredPermissions;

    /**
     * Leaves m_requiredPermissions null until read assigns it, so the addPermission methods need
     * read to run first on this path.
     */
    public PermissionDescriptor() {
    }

    public PermissionDescriptor(final int permissionTextId, final int descriptionTextId, final String... permissions) {
        m_descriptionTextId = descriptionTextId;
        m_permissionTextId = permissionTextId;
        m_requiredPermissions = new ArrayList<>(Arrays.asList(permissions));
    }

    public static List<String> getAllPermissions(final List<PermissionDescriptor> descriptors) {
        // LinkedHashSet drops duplicates but keeps first-seen order. For example, [A,B] and [B,C]
        // give [A,B,C].
        Set<String> allPermissions = new LinkedHashSet<>();

        for (PermissionDescriptor descriptor : descriptors) {
            List<String> permissions = descriptor.getRequiredPermissions();

            allPermissions.addAll(permissions);
        }
        return new ArrayList<>(allPermissions);
    }

    /**
     * Pridá oprávnenie od minimálnej verzie Android OS a najnovšie.
     *
     * @param permission            názov oprávnenia.
     * @param minAndroidApiRequired minimálna verzia Android OS (Build.VERSION.SDK_INT).
     * @return aktuálny descriptor povolení.
     */
    public PermissionDescriptor addPermission(final String permission, final int minAndroidApiRequired) {
        // Adds the permission only when the running OS API level is at or above the given minimum.
        // Returning this allows chained calls.
        if (Tools.isEqualOrNewerAndroidVersion(minAndroidApiRequired)) {
            m_requiredPermissions.add(permission);
        }
        return this;
    }

    /**
     * Pridá oprávnenie, ak je splnená požiadavka.
     *
     * @param permission názov oprávnenia.
     * @param requirement určuje, či sa má oprávnenie pridať.
     * @return aktuálny descriptor povolení.
     */
    public PermissionDescriptor addPermission(final String permission, final boolean requirement) {
        if (requirement) {
            m_requiredPermissions.add(permission);
        }
        return this;
    }

    @Override
    public void read(IReader reader) {
        // Tags 1 to 4 must match those used in write; the order of the calls itself does not
        // matter.
        m_permissionTextId = reader.readInt(1);
        m_descriptionTextId = reader.readInt(2);
        m_isOptional = reader.readBoolean(3);
        m_requiredPermissions = reader.readObject(4, StringList.class);
    }

    /**
     * Vynuluje popisok.
     */
    public void removeDescription() {
        // The description id takes part in equals and hashCode, so clearing it changes the hash of
        // a descriptor already held in a hash-based collection.
        m_descriptionTextId = 0;
    }

    @Override
    public void write(IWriter writer) {
        writer.writeInt(1, m_permissionTextId);
        writer.writeInt(2, m_descriptionTextId);
        writer.writeBoolean(3, m_isOptional);
        writer.writeObject(4, StringList.createFrom(m_requiredPermissions));
    }

    public int getPermissionTextId() {
        return m_permissionTextId;
    }

    public int getDescriptionTextId() {
        return m_descriptionTextId;
    }

    public List<String> getRequiredPermissions() {
        return m_requiredPermissions;
    }

    @Override
    public int hashCode() {
        // The hash is a plain sum, so the order of permissions does not affect it. Lists equal
        // under equals, which compares element order, still produce the same sum. For example, ids
        // 10 and 20 with no permissions give 30.
        int sumHash = m_permissionTextId + m_descriptionTextId;

        for (String permission : m_requiredPermissions) {
            sumHash += permission.hashCode();
        }

        return sumHash;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj instanceof PermissionDescriptor) {
            PermissionDescriptor another = (PermissionDescriptor) obj;
            if (this == obj) {
                return true;
            }

            // Compares the text ids and the ordered permission list. m_isOptional is not compared.
            return m_permissionTextId == another.m_permissionTextId &&
                    m_descriptionTextId == another.m_descriptionTextId &&
                    m_requiredPermissions.equals(another.m_requiredPermissions);
        }

        return false;
    }
}
