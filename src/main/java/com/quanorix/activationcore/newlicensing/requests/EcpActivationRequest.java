/*
 * Describes the ECP "activation" command. It carries a caller-supplied list of activation
 * properties plus optional registration-attribute, promo-code and application properties, and it
 * turns the server reply into activation result data. The nested Builder fills a single request
 * instance and, while taking the property list, derives the activation option from its "actoption"
 * entry. buildCommandProperties copies the held properties onto the outgoing root property, and
 * handleCommandResponse stores the parsed reply as the request's result.
 */
package com.quanorix.activationcore.newlicensing.requests;

import androidx.annotation.Nullable;

import com.quanorix.activationcore.newlicensing.debug.ActivationErrorsDebugMonitor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationHelper;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class EcpActivationRequest extends EcpRequestBase<EcpActivationResultData> implements ActivationErrorsDebugMonitor.IActivationErrorRequest {

    /**
     * Returned by getCommandVersion; defaults to "2.0" but is public and can be changed.
     */
    public String m_commandVersion = "2.0";

    public EcpAssociationData m_ecpAssociationData;

    /**
     * Added to the root property in list order; the Builder also scans this list for the
     * "actoption" entry.
     */
    public List<IEcpProperty> m_activationProperties;
    @Nullable
    public IEcpProperty m_applicationProperty;

    @Nullable
    public IEcpProperty m_registrationAttributesProperty;

    public ActivationOption m_activationOption;
    public String m_promoCode;

    @Override
    public void buildCommandProperties(IEcpProperty rootProperty) {
        if (m_activationProperties != null) {
            for (IEcpProperty activationProperty : m_activationProperties) {
                rootProperty.addProperty(activationProperty);
            }
        }

        if (m_registrationAttributesProperty != null) {
            rootProperty.addProperty(m_registrationAttributesProperty);
        }

        if (!StringUtils.isNullOrEmpty(m_promoCode)) {
            rootProperty.addProperty("promo_code", m_promoCode);
        }

        if (m_applicationProperty != null) {
            rootProperty.addProperty(m_applicationProperty);
        }
    }

    public ActivationOption getActivationOption() {
        return m_activationOption;
    }

    public EcpAssociationData getAssociationData() {
        // A missing association is only logged; null is still returned to the caller.
        if (m_ecpAssociationData == null) {
            Logger.error(EcpActivationRequest.class, "EcpAssociation data should not be empty!");
        }
        return m_ecpAssociationData;
    }

    @Override
    public String getCommandVersion() {
        return m_commandVersion;
    }

    @Override
    public String getCommandIdentifier() {
        return "activation";
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    /**
     * The whole result comes from EcpActivationHelper.parseActivationResponse; the container
     * argument is not consulted.
     */
    @Override
    public void handleCommandResponse(IEcpCommand resultCommand, IEcpContainer resultContainer) {
        //noinspection ConstantConditions
        setResult(EcpActivationHelper.parseActivationResponse(resultCommand));
    }

    public void setRegistrationAttributesProperty(@Nullable IEcpProperty registrationAttributesProperty) {
        m_registrationAttributesProperty = registrationAttributesProperty;
    }

    /**
     * Holds one request created with the builder. Every setter mutates that same instance and
     * build() returns it, so a builder reused after build() keeps changing the request already
     * handed out.
     */
    public static class Builder {
        public EcpActivationRequest m_activationRequest = new EcpActivationRequest();

        public Builder setAssociationData(EcpAssociationData associationData) {
            m_activationRequest.m_ecpAssociationData = associationData;
            return this;
        }

        public Builder setActivationProperties(List<IEcpProperty> activationProperty) {
            m_activationRequest.m_activationProperties = activationProperty;

            // A null list is stored as is and leaves any earlier activation option unchanged.
            if(activationProperty != null) {
                for (IEcpProperty property : activationProperty) {
                    // Each "actoption" value is passed to ActivationOption.valueOf, which throws
                    // IllegalArgumentException for text that is not a constant name. With several
                    // matches the last one wins; for example, the value "RESYNC" sets RESYNC.
                    if (property.getName().equals("actoption")) {
                        m_activationRequest.m_activationOption = ActivationOption.valueOf(property.getValue());
                    }
                }
            }
            return this;
        }

        public Builder setRegistrationAttributesProperty(@Nullable IEcpProperty registrationAttributesProperty) {
            m_activationRequest.setRegistrationAttributesProperty(registrationAttributesProperty);
            return this;
        }

        public Builder setApplicationProperty(@Nullable IEcpProperty applicationProperty) {
            m_activationRequest.m_applicationProperty = applicationProperty;
            return this;
        }

        /**
         * Missing activation properties are only logged; the request is returned anyway.
         */
        public EcpActivationRequest build() {
            if (m_activationRequest.m_activationProperties == null) {
                Logger.error(Builder.class, "build() license builder has not be null");
            }
            return m_activationRequest;
        }
    }
}
