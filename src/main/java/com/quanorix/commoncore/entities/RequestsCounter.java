/*
 * Reference counter that never drops below zero; hasRequests is true while any increase lacks a
 * matching decrease.
 */
package com.quanorix.commoncore.entities;

public class RequestsCounter {

    public int m_noOfReferences  = 0;

    public void decrease() {
        if (m_noOfReferences > 0 ) {
            m_noOfReferences--;
        }
    }

    public boolean hasRequests() {
        return m_noOfReferences > 0;
    }

    public void increase() {
        m_noOfReferences++;
    }

}
