/*
 * Turns a username and password into an ECP license activation request and hands it on for
 * processing. The single handler first checks that the incoming ActivationData carries
 * Credentials. It then builds activation properties (standalone license activation with the UP
 * option, the credentials and the user country) and default association data. The built request is
 * wrapped in a premium ECPActivationDescriptor that keeps the caller's tag. Nothing is kept
 * between calls, and each accepted command produces one ECP_LICENSING_ACTIVATE send.
 */
package com.quanorix.endpoint.core.activation;

import android.util.Pair;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationHelper;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

/**
 * The activation module for import license.
 */
public class EndpointImportActivationModule extends ActivationModuleBase {

    /**
     * Constructor.
     */
    public EndpointImportActivationModule() {
        // Do nothing
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.LICENSE_IMPORT_ACTIVATION;
    }

    /**
     * Handler for import.
     *
     * @param data The import credentials reference.
     */
    @Handler(declaredIn = ActivationDirectCmdCode.class, key = "ACTIVATION_ACTIVATE_WITH_UP")
    public void handleActivation(ActivationData data) {
        // Rejects a missing wrapper, a missing payload or a payload of another type. In each case
        // an error is logged and no activation command is sent from here.
        if (data == null || data.getData() == null || !(data.getData() instanceof Credentials)) {
            Logger.error(EndpointImportActivationModule.class, "ActivationData cannot be null or data is not instance of Credentials");
            return;
        }
        Credentials credentials = (Credentials) data.getData();

        final EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();
        {
            final EcpActivationLicenseBuilder activationPropertiesBuilder = new EcpActivationLicenseBuilder();
            activationPropertiesBuilder.setActivationType(ActivationType.STANDALONE_LICENSE_ACTIVATION);
            activationPropertiesBuilder.setActivationOption(ActivationOption.UP_ACTIVATION);
            // The credentials become the license property as two pairs keyed uname and passwd. The
            // user country from settings is added as a separate license property, read at call
            // time.
            activationPropertiesBuilder.setLicenseProperty(EcpActivationHelper.generateLicenseProperty(
                    new Pair<String, String>("uname", credentials.getUsername()),
                    new Pair<String, String>("passwd", credentials.getPassword()))
            );
            activationPropertiesBuilder.addOtherLicenseProperty("country", SettingsHelper.get(SettingKey.USER_COUNTRY));
            requestBuilder.setActivationProperties(activationPropertiesBuilder.build());
        }

        {
            // ECP association data
            EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
            // Association data comes unchanged from EcpHelper's default builder, so no credentials
            // or seat values are set here.
            requestBuilder.setAssociationData(associationDataBuilder.build());
        }

        final EcpActivationRequest request = requestBuilder.build();
        // ------------ Send request

        final ECPActivationDescriptor ecpActivationDescriptor = new ECPActivationDescriptor(getModuleAddress(), request, LicenseType.PREMIUM);
        // Re-association is requested, and the tag from the incoming ActivationData is passed
        // through, so the tag chosen by the sender travels with the request.
        ecpActivationDescriptor.setReAssociationRequired(true);
        ecpActivationDescriptor.setActivationTag(data.getTag());

        // The descriptor is only sent; this method neither waits for nor inspects the outcome.
        CommandHelper.send(CmdCode.ECP_LICENSING_ACTIVATE, ecpActivationDescriptor);
    }

    /**
     * Always reports this activation type as available; no setting or state is checked.
     */
    @Override
    public boolean isActivationTypeAvailable() {
        return true;
    }
}
