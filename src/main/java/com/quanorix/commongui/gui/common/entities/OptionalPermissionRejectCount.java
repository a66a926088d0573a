/*
 * Tracks how many times the user has rejected one optional permission, as an item in a
 * serializable list. Only the permission name and count are persisted under the keys "value" and
 * "count". The list index is held in memory only, through getIndex and setIndex.
 */
package com.quanorix.commongui.gui.common.entities;

import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

/**
 * Trieda na uchovávanie súčtu odmietnutí použivateľom pri voliteľných potvrdzovaniach povolení aplikácie.
 */
public class OptionalPermissionRejectCount implements ISerializableListItem {
    public String m_permission;
    /**
     * Starts at 1, so a newly created record already counts one rejection.
     */
    public int m_count = 1;
    public int m_index;

    /**
     * The no-arg constructor leaves the permission null and the count 1 until read fills both from
     * stored properties.
     */
    @NotShrinkable
    public OptionalPermissionRejectCount() {
    }

    public OptionalPermissionRejectCount(final String permission) {
        m_permission = permission;
    }

    /**
     * @return vráti povolenie.
     */
    public String getPermission() {
        return m_permission;
    }

    /**
     * @return počet odmietnutí povolenia.
     */
    public int getCount() {
        return m_count;
    }

    /**
     * Inkrementuje počet odmietnutí povolenia.
     */
    public void increaseCount() {
        // The count is never reset here.
        ++m_count;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    @Override
    public void setIndex(final int index) {
        m_index = index;
    }

    @Override
    public void read(IPropertiesReader reader) {
        final PropertiesHolder propertiesHolder = reader.getPropertiesHolder();
        // The keys must match those used in write, otherwise stored values are not found.
        m_permission = propertiesHolder.getString("value");
        m_count = propertiesHolder.getInt("count");
    }

    @Override
    public void write(IPropertiesWriter writer) {
        final PropertiesHolder propertiesHolder = new PropertiesHolder();
        propertiesHolder.setString("value", m_permission);
        propertiesHolder.setInt("count", m_count);
        // m_index is not stored, so after reading it keeps whatever setIndex last assigned.
        writer.setPropertiesHolder(propertiesHolder);
    }
}
