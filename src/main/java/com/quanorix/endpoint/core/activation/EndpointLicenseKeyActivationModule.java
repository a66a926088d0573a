/*
 * Builds and sends an ECP activation request for a license key entered by the user. The handler
 * checks that ActivationData carries a KeyActivationDescriptor, then assembles the request from
 * four public factory methods. These supply activation properties (standalone activation, license
 * key option, the key and the user country), application properties (premium product and deal
 * codes), registration attributes (account email and country) and default association data. Each
 * factory returns an unbuilt builder that the handler builds at once. The request is wrapped in a
 * premium descriptor marked as user-entered, tagged as front-end and carrying the key's export
 * flag, then sent as ECP_LICENSING_ACTIVATE.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.KeyActivationDescriptor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationApplicationBuilder;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationHelper;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationRegistrationAttributesBuilder;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;

/**
 * The activation module for license key.
 */
public class EndpointLicenseKeyActivationModule extends ActivationModuleBase {

    /**
     * Constructor.
     */
    public EndpointLicenseKeyActivationModule() {
        // Do nothing
    }

    /**
     * Returns the builder before build(), so a caller can still add license properties. The key
     * goes in as the single license property named key, and country is read from USER_COUNTRY each
     * time this is called.
     */
    public EcpActivationLicenseBuilder createActivationPropertiesBuilder(String activationKey) {
        final EcpActivationLicenseBuilder activationPropertiesBuilder = new EcpActivationLicenseBuilder();
        activationPropertiesBuilder.setActivationType(ActivationType.STANDALONE_LICENSE_ACTIVATION);
        activationPropertiesBuilder.setActivationOption(ActivationOption.LICENSE_KEY);
        activationPropertiesBuilder.setLicenseProperty(EcpActivationHelper.generateLicenseProperty("key", activationKey));
        activationPropertiesBuilder.addOtherLicenseProperty("country", SettingsHelper.get(SettingKey.USER_COUNTRY));
        return activationPropertiesBuilder;
    }

    /**
     * Product and deal codes are taken for LicenseType.PREMIUM from the CommonProductConfig
     * singleton, matching the premium type the handler puts on the descriptor.
     */
    public EcpActivationApplicationBuilder createApplicationPropertyBuilder() {
        EcpActivationApplicationBuilder appPropBuilder = new EcpActivationApplicationBuilder();
        appPropBuilder.setPremiumProductCode(CommonProductConfig.getInstance().productCode(LicenseType.PREMIUM));
        appPropBuilder.setPremiumDealCode(CommonProductConfig.getInstance().productDealCode(LicenseType.PREMIUM));
        return appPropBuilder;
    }

    /**
     * Plain delegate to EcpHelper's default builder; handleActivation builds it without changes.
     */
    public EcpAssociationData.Builder createAssociationDataBuilder() {
        return EcpHelper.getDefaultAssociationDataBuilder();
    }

    /**
     * Email comes from the Accounts Android API component and country from settings. Both are read
     * each time the builder is created, not cached.
     */
    public EcpActivationRegistrationAttributesBuilder createRegistrationAttributesPropertyBuilder() {
        EcpActivationRegistrationAttributesBuilder registrationAttributesPropertyBuilder = new EcpActivationRegistrationAttributesBuilder();
        registrationAttributesPropertyBuilder.setEmail(ApplicationComponents.getAndroidApi(Accounts.class).getUserEmail());
        registrationAttributesPropertyBuilder.setCountry(SettingsHelper.get(SettingKey.USER_COUNTRY));
        return registrationAttributesPropertyBuilder;
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.LICENSE_KEY_ACTIVATION;
    }

    /**
     * Handler for activation key.
     *
     * @param data The activation key reference.
     */
    @Handler(declaredIn = ActivationDirectCmdCode.class, key = "ACTIVATION_ACTIVATE_WITH_KEY")
    public void handleActivation(ActivationData data) {
        // A null wrapper, a null payload or a payload that is not a KeyActivationDescriptor is
        // logged and dropped, so nothing is sent.
        if (data == null || data.getData() == null || !(data.getData() instanceof KeyActivationDescriptor)) {
            Logger.error(EndpointLicenseKeyActivationModule.class, "ActivationData cannot be null or data is not instance of KeyActivationDescriptor");
            return;
        }
        KeyActivationDescriptor keyActivationBundle = (KeyActivationDescriptor) data.getData();

        final EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();

        // Each part of the request comes from its factory method and is built immediately, so an
        // override of any of those methods changes what is sent here.
        requestBuilder.setActivationProperties(createActivationPropertiesBuilder(keyActivationBundle.getKey()).build());
        requestBuilder.setApplicationProperty(createApplicationPropertyBuilder().build());
        requestBuilder.setRegistrationAttributesProperty(createRegistrationAttributesPropertyBuilder().build());
        requestBuilder.setAssociationData(createAssociationDataBuilder().build());

        final EcpActivationRequest request = requestBuilder.build();

        // ------------ Send request
        final ECPActivationDescriptor ecpActivationDescriptor = new ECPActivationDescriptor(getModuleAddress(), request, LicenseType.PREMIUM);
        // The export flag comes from the key descriptor. The tag is always FRONTEND_ACTIVATION,
        // whatever tag the incoming ActivationData carried, and the request is marked as
        // containing user-entered data.
        ecpActivationDescriptor.setExportLicense(keyActivationBundle.isExportLicense());
        ecpActivationDescriptor.setReAssociationRequired(true);
        ecpActivationDescriptor.setActivationTag(ActivationData.Tag.FRONTEND_ACTIVATION);
        ecpActivationDescriptor.setContainsDataEnteredByUser(true);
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
