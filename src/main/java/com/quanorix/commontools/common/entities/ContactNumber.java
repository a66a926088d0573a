/*
 * Wraps a phone number string. The int type passed to the constructor is not stored.
 */
package com.quanorix.commontools.common.entities;

public class ContactNumber {
    public String m_number;

    public ContactNumber(int type, String number) {
        m_number = number;
    }

    public String getNumber() {
        return m_number;
    }
}
