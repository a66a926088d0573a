/*
 * Fluent builder that turns an optional email and country into the "reg-attrs" request property
 * through EcpActivationHelper.generateRegistrationAttributesProperty.
 */
package com.quanorix.activationcore.newlicensing.helpers;

import android.util.Pair;

import com.quanorix.activationcore.newlicensing.entities.ECPRegistrationAttribute;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class EcpActivationRegistrationAttributesBuilder {
    public String m_email;
    public String m_country;

    public EcpActivationRegistrationAttributesBuilder() {
    }

    /**
     * Null or empty values are skipped, and EMAIL is always added before COUNTRY; with only a
     * country set the result holds a single COUNTRY attr, and with neither set it returns null
     * instead of an empty reg-attrs property.
     */
    public IEcpProperty build() {
        List<Pair<ECPRegistrationAttribute, String>> attributeList = new LinkedList<>();
        if (!StringUtils.isNullOrEmpty(m_email)) {
            attributeList.add(new Pair<>(ECPRegistrationAttribute.EMAIL, m_email));
        }

        if (!StringUtils.isNullOrEmpty(m_country)) {
            attributeList.add(new Pair<>(ECPRegistrationAttribute.COUNTRY, m_country));
        }

        IEcpProperty registrationAttributeProperty = null;

        if (!attributeList.isEmpty()) {
            registrationAttributeProperty = EcpActivationHelper.generateRegistrationAttributesProperty(attributeList);
        }
        return registrationAttributeProperty;
    }

    /**
     * Values are stored as given; emptiness is checked only when build() runs.
     */
    public EcpActivationRegistrationAttributesBuilder setCountry(final String country) {
        this.m_country = country;
        return this;
    }

    public EcpActivationRegistrationAttributesBuilder setEmail(final String email) {
        this.m_email = email;
        return this;
    }
}
