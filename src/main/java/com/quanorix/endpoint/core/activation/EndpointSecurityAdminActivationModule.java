/*
 * Runs a two-command account activation for a security admin. handleGetLicenses stores the
 * caller's descriptor in m_lastParams and sends an authorized activation request whose association
 * data carries the admin credentials. handleActivation later sends a second authorized request for
 * the license identified by its pkey. It reads the export flag from m_lastParams, so it depends on
 * handleGetLicenses having run first. Both requests go out as ECP_LICENSING_ACTIVATE with the
 * front-end tag.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationHelper;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;

public class EndpointSecurityAdminActivationModule extends ActivationModuleBase {
    /**
     * Parameters of the most recent handleGetLicenses call, replaced on each such call.
     * handleActivation reads only its export flag.
     */
    public ActivationUsingAccountDescriptor m_lastParams;

    @Override
    public ModuleAddress getModuleAddress() {
        return EndpointModuleAddresses.ACCOUNT_ACTIVATION;
    }

    /**
     * Handler for cmd code.
     *
     * @param licenseDescriptor The license description reference.
     */
    @Handler(declaredIn = DirectCmdCode.class, key = "ACTIVATION_ACCOUNT_ACTIVATE")
    public void handleActivation(ECPLicenseDescriptor licenseDescriptor) {
        // The chosen license goes in as the single license property named pkey. No country or
        // credentials are added, and association data stays at the defaults.
        final EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();
        {
            final EcpActivationLicenseBuilder activationPropertiesBuilder = new EcpActivationLicenseBuilder();
            activationPropertiesBuilder.setActivationType(ActivationType.AUTHORIZED_LICENSE_ACTIVATION);
            activationPropertiesBuilder.setActivationOption(ActivationOption.SECURITY_ADMIN);
            activationPropertiesBuilder.setLicenseProperty(EcpActivationHelper.generateLicenseProperty(
                    "pkey", licenseDescriptor.getPkey()
            ));
            requestBuilder.setActivationProperties(activationPropertiesBuilder.build());
        }

        {
            // ECP association data
            EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
            requestBuilder.setAssociationData(associationDataBuilder.build());
        }

        final EcpActivationRequest request = requestBuilder.build();
        // ------------ Send request

        final ECPActivationDescriptor accountDescriptor = new ECPActivationDescriptor(getModuleAddress(), request);
        accountDescriptor.setReAssociationRequired(false);
        // Reads the export flag stored by the previous handleGetLicenses call, so that command has
        // to come first.
        accountDescriptor.setExportLicense(m_lastParams.isExportLicense());
        accountDescriptor.setActivationTag(ActivationData.Tag.FRONTEND_ACTIVATION);
        accountDescriptor.setContainsDataEnteredByUser(true);
        CommandHelper.send(CmdCode.ECP_LICENSING_ACTIVATE, accountDescriptor);
    }

    /**
     * Handler for get licenses.
     *
     * @param descriptor The account activation params.
     */
    @Handler(declaredIn = DirectCmdCode.class, key = "ACTIVATION_ACCOUNT_GET_LICENSES")
    public void handleGetLicenses(ActivationUsingAccountDescriptor descriptor) {
        m_lastParams = descriptor;

        final Credentials credentials = m_lastParams.getCredentials();
        // ECP association data
        EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
        // The seat id set by the default builder is overwritten before the admin credentials are
        // attached with the SECURITY_ADMIN type.
        associationDataBuilder.getEcpSeatDataBuilder().setSeatId("");
        associationDataBuilder.setEcpCredentials(new EcpCredentials(credentials, EcpCredentials.EcpCredentialType.SECURITY_ADMIN));

        final EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();
        {
            // Only type and option are set, with no license property, so this request carries the
            // credentials in its association data and nothing license-specific.
            final EcpActivationLicenseBuilder activationPropertiesBuilder = new EcpActivationLicenseBuilder();
            activationPropertiesBuilder.setActivationType(ActivationType.AUTHORIZED_LICENSE_ACTIVATION);
            activationPropertiesBuilder.setActivationOption(ActivationOption.SECURITY_ADMIN);
            requestBuilder.setActivationProperties(activationPropertiesBuilder.build());
        }

        requestBuilder.setAssociationData(associationDataBuilder.build());

        final EcpActivationRequest request = requestBuilder.build();

        // ------------ Send request
        final ECPActivationDescriptor ecpActivationDescriptor = new ECPActivationDescriptor(getModuleAddress(), request, LicenseType.PREMIUM);
        // Re-association is required and the license type is PREMIUM. Unlike in handleActivation,
        // the request is not marked as user-entered.
        ecpActivationDescriptor.setReAssociationRequired(true);
        ecpActivationDescriptor.setExportLicense(m_lastParams.isExportLicense());
        ecpActivationDescriptor.setActivationTag(ActivationData.Tag.FRONTEND_ACTIVATION);
        CommandHelper.send(CmdCode.ECP_LICENSING_ACTIVATE, ecpActivationDescriptor);
    }

    /**
     * Always available; nothing is checked.
     */
    @Override
    public boolean isActivationTypeAvailable() {
        return true;
    }
}
