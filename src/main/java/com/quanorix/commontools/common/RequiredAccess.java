/*
 * Pairs an AccessRight with an AccessAuthorization. The fields are public and mutable, and the
 * constructor does no null checks, so the getters return whatever was last assigned.
 */
package com.quanorix.commontools.common;

import com.quanorix.commontools.common.entities.AccessAuthorization;
import com.quanorix.utilities.AccessRight;

public class RequiredAccess {

    public AccessRight m_accessRight;
    public AccessAuthorization m_accessAuthorization;

    public RequiredAccess(AccessRight accessRight, AccessAuthorization accessAuthorization) {
        m_accessRight = accessRight;
        m_accessAuthorization = accessAuthorization;
    }

    public AccessAuthorization getAccessAuthorization() {
        return m_accessAuthorization;
    }
    public AccessRight getAccessRight() {
        return m_accessRight;
    }

}
