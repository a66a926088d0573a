/*
 * Holds a contact's lookup key, name and list of numbers. The defaults are empty strings and an
 * empty list, so the getters return non-null values until a setter stores null. getContactNumbers
 * hands out the stored list itself, so changes made to it change the contact.
 */
package com.quanorix.commontools.common.entities;

import java.util.LinkedList;
import java.util.List;

public class PhoneContact {

    public String m_lookupKey = "";
    public String m_name = "";

    public LinkedList<ContactNumber> m_contactNumbers = new LinkedList<>();

    public List<ContactNumber> getContactNumbers() {
        return m_contactNumbers;
    }

    public String getLookupKey() {
        return m_lookupKey;
    }

    public String getName() {
        return m_name;
    }

    public void setContactNumbers(LinkedList<ContactNumber> contactNumbers) {
        m_contactNumbers = contactNumbers;
    }

    public void setLookupKey(String lookupKey) {
        m_lookupKey = lookupKey;
    }

    public void setName(String name) {
        m_name = name;
    }
}
