package com.quanorix.commontools.common.entities;

import com.quanorix.utilities.AccessRight;
import com.quanorix.utilities.BitMask;

/**
 * Uchovava aktualne prava pouzivatela a aktivnu uroven prav.
 */
public final class CurrentAccessRights {
    /**
     * EVERYONE is always present in both masks, even with the no-argument constructor.
     */
    public BitMask m_currentRights = new BitMask(AccessRight.EVERYONE);
    public BitMask m_activeRights = new BitMask(AccessRight.EVERYONE);


    public CurrentAccessRights() {
    }

    public CurrentAccessRights(AccessRight currentRole, boolean isUserActive, boolean isAdminActive) {
        // A role other than USER or ADMIN leaves only EVERYONE in the current rights.
        if (AccessRight.USER == currentRole) {
            m_currentRights.add(AccessRight.USER);
        } else if (AccessRight.ADMIN == currentRole) {
            // ADMIN implies USER, so an admin also passes USER checks.
            m_currentRights.add(AccessRight.USER);
            m_currentRights.add(AccessRight.ADMIN);
        }

        // Active rights are set independently of the role.
        if (isUserActive) {
            m_activeRights.add(AccessRight.USER);
        }
        if (isAdminActive) {
            m_activeRights.add(AccessRight.ADMIN);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Held and active rights must both match for equality.
        if (obj instanceof CurrentAccessRights) {
            if (this == obj) {
                return true;
            }
            CurrentAccessRights r = (CurrentAccessRights) obj;
            return r.m_currentRights.equals(m_currentRights) && r.m_activeRights.equals(m_activeRights);
        }
        return false;
    }

    /**
     * Zisti, či má uživatel aktuálne oprávnenie k flagu.
     *
     * @param flag pravo, ktore chceme zistit
     * @return True ak má  oprávnenie.
     */
    public boolean hasAccessRights(AccessRight flag) {
        // neaktivne pravo sa povazuje za udelene
        return m_currentRights.contains(flag) || !m_activeRights.contains(flag);
    }

    /**
     * Zisti, či má uživatel oprávnenie k flagu a či je flag aktívny.
     *
     * @param flag pravo, ktore chceme zistit
     * @return True ak má oprávnenie a pravo je aktívne.
     */
    public boolean hasAccessRightsAndIsActive(AccessRight flag) {
        // Unlike hasAccessRights, an inactive right counts as missing here. With role USER and
        // ADMIN inactive, this gives false for ADMIN where hasAccessRights gives true.
        return m_currentRights.contains(flag) && m_activeRights.contains(flag);
    }

    /**
     * Zisti, či je pravo aktívne.
     *
     * @param flag pravo, ktore chceme zistit
     * @return True ak je pravo aktívne.
     */
    public boolean isAccessRightsActive(AccessRight flag) {
        // Ignores whether the user holds the right.
        return m_activeRights.contains(flag);
    }
}
