/*
 * Represents a contact group with an id, a contact count, a title and an account. It round-trips
 * those four values through a PropertiesHolder under the KEY_ constants: write fills a fresh
 * holder and hands it to the writer, and read pulls the same keys back. The list index required by
 * ISerializableListItem is kept separately and is left out of serialization, equals and hashCode.
 */
package com.quanorix.commontools.common.entities;

import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.serializable.IPropertiesReader;
import com.quanorix.utilities.serializable.IPropertiesWriter;
import com.quanorix.utilities.serializable.ISerializableListItem;
import com.quanorix.utilities.serializable.PropertiesHolder;

public class PhoneContactGroup implements ISerializableListItem {

    /**
     * List position set through setIndex; restored only by whoever calls setIndex, since read does
     * not touch it.
     */
    public int m_index;
    public static String KEY_ID = "ID";
    public static String KEY_COUNT_CONTACTS = "COUNT_CONTACTS";
    public static String KEY_ACCOUNT = "ACCOUNT";
    public static String KEY_TITLE = "TITLE";
    /**
     * A group that never received an id keeps -1, which keeps it distinct from a group with id 0.
     */
    public int m_id = -1;
    public int m_countContacts;
    public String m_title = "";
    public String m_account = "";

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PhoneContactGroup)) {
            return false;
        }
        PhoneContactGroup item = (PhoneContactGroup) obj;

        // All four serialized values must match, and these are the same values hashCode combines.
        return m_id == item.m_id && StringUtils.isEqual(m_account, item.m_account)
                && StringUtils.isEqual(m_title, item.m_title) && m_countContacts == item.m_countContacts;
    }

    public final String getAccount() {
        return m_account;
    }

    public final int getCountContacts() {
        return m_countContacts;
    }

    public final int getId() {
        return m_id;
    }

    @Override
    public int getIndex() {
        return m_index;
    }

    public final String getTitle() {
        return m_title;
    }

    @Override
    public int hashCode() {
        // Fields are summed, so equal groups produce equal sums, and null strings add nothing.
        // Example: id 3 with 2 contacts starts at 5 before the string hashes are added.
        int hash = m_id + m_countContacts;
        if (m_account != null) {
            hash += m_account.hashCode();
        }
        if (m_title != null) {
            hash += m_title.hashCode();
        }

        return hash;
    }

    @Override
    public void read(IPropertiesReader propertiesReader) {
        PropertiesHolder ph = propertiesReader.getPropertiesHolder();

        // The keys match those used in write, so a written group reads back with the same four
        // values.
        m_id = ph.getInt(KEY_ID);
        m_account = ph.getString(KEY_ACCOUNT);
        m_title = ph.getString(KEY_TITLE);
        m_countContacts = ph.getInt(KEY_COUNT_CONTACTS);
    }

    public final void setAccount(String account) {
        m_account = account;
    }

    public final void setCountContacts(int countContacts) {
        m_countContacts = countContacts;
    }

    public final void setId(int id) {
        m_id = id;
    }

    @Override
    public void setIndex(int index) {
        m_index = index;
    }

    public final void setTitle(String title) {
        m_title = title;
    }

    @Override
    public void write(IPropertiesWriter propertiesWriter) {
        // A new holder on each call keeps values from earlier writes out of the output.
        PropertiesHolder ph = new PropertiesHolder();

        ph.setInt(KEY_ID, m_id);
        ph.setString(KEY_ACCOUNT, m_account);
        ph.setString(KEY_TITLE, m_title);
        ph.setInt(KEY_COUNT_CONTACTS, m_countContacts);

        propertiesWriter.setPropertiesHolder(ph);
    }
}
