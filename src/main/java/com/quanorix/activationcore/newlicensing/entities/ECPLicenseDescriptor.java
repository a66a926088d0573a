/*
 * Builds license summaries from property trees through two static factories. parse reads a flat
 * layout of direct children such as "pkey" and "activeonlineqty". parseFromPool reads a nested
 * layout with "owner" and "item" children and also records the pool id it is given. The resulting
 * fields are public and are mostly read back through the getters.
 */
package com.quanorix.activationcore.newlicensing.entities;

import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.commontools.core.helpers.DateTimeHelper;

public class ECPLicenseDescriptor {
    public String m_pkey;
    public String m_name;
    public String m_ownerName;
    public String m_ownerEmail;
    public int m_activeQuantity;
    public int m_totalQuantity;
    public int m_offlineQuantity;
    public long m_expiration;
    public AttentionStatus m_status;
    public String m_poolId;

    /**
     * Reads every field from a direct child of the given property. Quantities go through
     * Integer.valueOf, so non-numeric text throws NumberFormatException, and an unrecognized
     * status becomes AttentionStatus.ERROR. The pool id and all other unset fields keep their
     * defaults on this path, so m_poolId is null.
     */
    public static ECPLicenseDescriptor parse(IEcpProperty property) {
        ECPLicenseDescriptor descriptor = new ECPLicenseDescriptor();

        descriptor.m_pkey = property.getProperty("pkey").getValue();
        descriptor.m_name = property.getProperty("name").getValue();
        descriptor.m_ownerName = property.getProperty("oname").getValue();
        descriptor.m_ownerEmail = property.getProperty("oemail").getValue();
        descriptor.m_activeQuantity = Integer.valueOf(property.getProperty("activeonlineqty").getValue());
        descriptor.m_totalQuantity = Integer.valueOf(property.getProperty("totalonlineqty").getValue());
        descriptor.m_offlineQuantity = Integer.valueOf(property.getProperty("offlineqty").getValue());
        descriptor.m_expiration = DateTimeHelper.parseXmlDateTime(property.getProperty("expdate").getValue());
        descriptor.m_status = AttentionStatus.parse(property.getProperty("status").getValue());
        DateTimeHelper.parseXmlDateTime(property.getProperty("associatedon").getValue());

        return descriptor;
    }

    /**
     * The public id fills m_pkey, and the owner's name and email come from the "owner" child's
     * "name" and "contact" entries. The offline quantity is never set here and stays 0.
     */
    public static ECPLicenseDescriptor parseFromPool(IEcpProperty property, String poolId) {
        ECPLicenseDescriptor descriptor = new ECPLicenseDescriptor();

        descriptor.m_pkey = property.getProperty("public_id").getValue();
        descriptor.m_name = property.getProperty("name").getValue();

        IEcpProperty ownerProperty = property.getProperty("owner");

        descriptor.m_ownerName = ownerProperty.getProperty("name").getValue();
        descriptor.m_ownerEmail = ownerProperty.getProperty("contact").getValue();

        IEcpProperty itemProperty = property.getProperty("item");
        IEcpProperty unitsProperty = itemProperty.getProperty("units");
        // The units child is fetched before this identity check against
        // EcpProperty.EMPTY_PROPERTY. When the item is that empty marker, the quantities and
        // expiration stay 0 and the status stays null. When it is present, the expiration is read
        // from the top-level property, not from the item.
        if (itemProperty != EcpProperty.EMPTY_PROPERTY) {
            descriptor.m_activeQuantity = Integer.valueOf(unitsProperty.getProperty("used").getValue());
            descriptor.m_totalQuantity = Integer.valueOf(unitsProperty.getProperty("total").getValue());
            descriptor.m_expiration = DateTimeHelper.parseXmlDateTime(property.getProperty("expdate").getValue());
            descriptor.m_status = AttentionStatus.parse(itemProperty.getProperty("status").getValue());

            Integer.valueOf(
                    itemProperty.getProperty("product_line")
                            .getProperty("id").getValue()).intValue();
        }
        // Recorded whether or not the item child was present.
        descriptor.m_poolId = poolId;

        return descriptor;
    }

    public int getActiveQuantity() {
        return m_activeQuantity;
    }

    public long getExpiration() {
        return m_expiration;
    }

    public String getName() {
        return m_name;
    }

    public int getOfflineQuantity() {
        return m_offlineQuantity;
    }

    public String getOwnerEmail() {
        return m_ownerEmail;
    }

    public String getOwnerName() {
        return m_ownerName;
    }

    public String getPkey() {
        return m_pkey;
    }

    public String getPoolId() {
        return m_poolId;
    }

    public AttentionStatus getStatus() {
        return m_status;
    }

    public int getTotalQuantity() {
        return m_totalQuantity;
    }

    public void setName(String name) {
        m_name = name;
    }

    public void setProductCode(int productCode) {
    }
}
