/*
 * Fluent builder for the license-related children of an activation request: it collects the
 * activation type, the option, another license's seat and the license property, then emits them as
 * a list in a fixed order.
 */
package com.quanorix.activationcore.newlicensing.helpers;

import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.ecp.EcpFactory;

import java.util.LinkedList;
import java.util.List;

public class EcpActivationLicenseBuilder {
    public ActivationType m_activationType;
    public ActivationOption m_activationOption;
    public IEcpProperty m_otherLicenseProperty;
    public IEcpProperty m_licenseProperty;

    public EcpActivationLicenseBuilder() {
    }

    /**
     * Creates a property named after the other license with the seat value as its content; a
     * second call replaces the first.
     */
    public EcpActivationLicenseBuilder addOtherLicenseProperty(final String otherLicenseName, final String otherLicenseSeatIm) {
        m_otherLicenseProperty = EcpFactory.createProperty(otherLicenseName, otherLicenseSeatIm);
        return this;
    }

    /**
     * Output order is acttype, actoption, other license, license, with unset parts skipped; an
     * untouched builder yields an empty list, never null.
     */
    public List<IEcpProperty> build() {
        List<IEcpProperty> properties = new LinkedList<>();
        // A missing activation type is only logged; the list is still returned, just without
        // acttype.
        if (m_activationType == null) {
            Logger.error(EcpActivationLicenseBuilder.class, "build() activationType has not be null");
        }
        if (m_activationType != null) {
            properties.add(EcpFactory.createProperty("acttype", m_activationType.getId()));
        }
        if (m_activationOption != null) {
            properties.add(EcpFactory.createProperty("actoption", m_activationOption.getId()));
        }

        if (m_otherLicenseProperty != null) {
            properties.add(m_otherLicenseProperty);
        }

        if (m_licenseProperty != null) {
            properties.add(m_licenseProperty);
        }

        return properties;
    }

    public EcpActivationLicenseBuilder setActivationOption(final ActivationOption activationOption) {
        m_activationOption = activationOption;
        return this;
    }

    public EcpActivationLicenseBuilder setActivationType(final ActivationType activationType) {
        this.m_activationType = activationType;
        return this;
    }

    /**
     * A null value, as generateLicenseProperty returns for missing input, leaves the license out
     * of build().
     */
    public EcpActivationLicenseBuilder setLicenseProperty(final IEcpProperty licenseProperty) {
        this.m_licenseProperty = licenseProperty;
        return this;
    }
}
