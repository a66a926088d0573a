/*
 * Holds a username and password pair. NULL is one shared instance built from two empty strings,
 * and its public fields are mutable.
 */
package com.quanorix.commontools.common.entities;

public class Credentials {

    public static final Credentials NULL = new Credentials("", "");
    public String m_username;
    public String m_password;

    public Credentials(String username, String password) {
        m_username = username;
        m_password = password;
    }

    public String getPassword() {
        return m_password;
    }

    public String getUsername() {
        return m_username;
    }
}
