/*
 * Holds an AccessRight and a password string in public mutable fields. The getters return them as
 * stored, with no validation.
 */
package com.quanorix.commontools.common;

import com.quanorix.utilities.AccessRight;

public class UserAuthorizationToken {

    public AccessRight m_accessRight;
    public String m_password;

    public UserAuthorizationToken( AccessRight accessRight, String password ) {
        m_accessRight = accessRight;
        m_password = password;
    }

    public AccessRight getAccessRight() {
        return m_accessRight;
    }

    public String getPassword() {
        return m_password;
    }

}
