/*
 * Sets up licensing and activation for the endpoint app. The static getCustomFeatures picks the
 * features to add: this licensing feature, one of two activation initializers chosen by the
 * business-account flag, the Era-managed activation initializer, and the web buy and renew
 * initializers when their flags are on. init builds a licensing Configuration from product codes
 * and the app files directory. It then registers the licensing service, core modules, GUI module
 * and debug monitors for every mode, and adds a license-key activation descriptor.
 */
package com.quanorix.endpoint.core.customizations;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.debug.ActivationErrorsDebugMonitor;
import com.quanorix.activationcore.newlicensing.debug.LicenseInfoDebugMonitor;
import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.modules.LicensingCompatibilityModule;
import com.quanorix.activationcore.newlicensing.modules.LicensingMediatorModule;
import com.quanorix.activationcore.newlicensing.modules.UPConversionModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.activationcore.newlicensing.servicemodules.ILicenseServiceModule;
import com.quanorix.activationgui.common.ActivationCategory;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.activationgui.core.customizations.WebBuyLicenseInitializer;
import com.quanorix.activationgui.core.customizations.WebRenewLicenseInitializer;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commongui.gui.guimodules.ActivationGuiModule;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.components.ApplicationFeature;
import com.quanorix.commontools.core.components.IFeature;
import com.quanorix.commontools.core.components.RestrictedInitializer;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.endpoint.core.activation.EndpointActivationModule;
import com.quanorix.endpoint.core.activation.EndpointImportActivationModule;
import com.quanorix.endpoint.core.activation.EndpointLicenseKeyActivationModule;
import com.quanorix.endpoint.core.activation.EndpointLicenseRefreshModule;
import com.quanorix.endpoint.core.activation.EndpointLicensingModule;
import com.quanorix.endpoint.gui.activation.BusinessAccountActivationInitializer;
import com.quanorix.endpoint.gui.activation.SecurityAdminActivationInitializer;
import com.quanorix.endpoint.gui.activation.StandaloneActivationPageController;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.logger.Logger;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class EndpointLicensingInitializer extends ApplicationFeature {

    /**
     * Returns a new list on each call. A config without the required node enabled only logs an
     * error, and the same features are still returned. Example: with business account activation
     * on and both web flags off, the list holds three features, in the order this feature,
     * BusinessAccountActivationInitializer, EraManagedLicenseActivationInitializer.
     */
    public static Collection<? extends IFeature> getCustomFeatures(CommonProductConfig productConfig) {

        // The node is checked on the passed config, while the flags below are read from the
        // EndpointProductConfig singleton, so the two sources differ if another config is passed.
        if (!productConfig.isNodeEnabled("ba250041-b817-4551-94a9-b08232eb7031")) {
            Logger.error(EndpointLicensingInitializer.class, "getCustomFeatures() ECP must be enabled for new licensing to work");
        }
        List<IFeature> ret = new LinkedList<>();
        ret.add(new EndpointLicensingInitializer());

        if (EndpointProductConfig.getInstance().BUSINESS_ACCOUNT_ACTIVATION_ENABLED) {
            ret.add(new BusinessAccountActivationInitializer());
        } else {
            ret.add(new SecurityAdminActivationInitializer());
        }
        // Added whatever the flags are set to.
        ret.add(new EraManagedLicenseActivationInitializer());

        if (EndpointProductConfig.getInstance().isWebBuyLicenseEnabled()) {
            ret.add(new WebBuyLicenseInitializer());
        }
        if (EndpointProductConfig.getInstance().isWebRenewLicenseEnabled()) {
            ret.add(new WebRenewLicenseInitializer());
        }
        return ret;
    }

    @Override
    public boolean init() {
        // The product codes and warning period come from the endpoint config singleton, but the
        // original-license flag below is read from CommonProductConfig.getInstance().
        CommonProductConfig productConstants = EndpointProductConfig.getInstance();

        long usualProductCode = productConstants.productCode(FeatureSet.PREMIUM);
        long freeProductCode = productConstants.productCode(FeatureSet.FREE);
        long expiredLicenseWarningTime = productConstants.LICENSE_EXPIRATION_WARNING_PERIOD;

        String microsettingFilepath = Storage.getApplicationFilesDir();

        boolean onlyOriginalAllowed = CommonProductConfig.getInstance().ONLY_ORIGINAL_LICENSE_ALLOWED;
        // The arguments are positional and must match the constructor order: usual code, free
        // code, warning period, the fixed 90L, file name, path, original-only flag.
        Configuration config = new Configuration(
                usualProductCode,
                freeProductCode,
                expiredLicenseWarningTime,
                90L,
                "sysengine.dat",
                microsettingFilepath,
                onlyOriginalAllowed);
        // Enabled before the config reaches the service module below, so the service receives it
        // already set.
        config.enableOfflineLicenseSupport();

        Storage storageAdapter = ApplicationComponents.getAndroidApi(Storage.class);

        RestrictedInitializer allModesInitializer = this.forAllModes();
        // Stored under the ILicenseServiceModule interface, so modules resolving that interface
        // get this service built from the config above.
        allModesInitializer.registerServiceModule(ILicenseServiceModule.class, new ECPLicensingServiceModule(config));
        allModesInitializer.registerCoreModules(
                LicensingMediatorModule.class,
                LicensingCompatibilityModule.class,
                EndpointLicensingModule.class,
                EndpointActivationModule.class,
                EndpointLicenseKeyActivationModule.class,
                EndpointImportActivationModule.class,
                EndpointLicenseRefreshModule.class,
                UPConversionModule.class);

        allModesInitializer.registerGuiModules(
                ActivationGuiModule.class);

        allModesInitializer.registerDebugMonitors(
                LicenseInfoDebugMonitor.class,
                ActivationErrorsDebugMonitor.class);

        // One descriptor for key activation: the standalone page controller, the license-key
        // module address, the activate-with-key command, a menu item with the add-key texts and
        // icon, marked exportable, and filed under EXISTING_LICENSE.
        ActivationsTypeConfigManager activationConfigManager = getActivationConfigManager();
        UiActivationTypeDescriptor.Builder activationDescrBuilder = new UiActivationTypeDescriptor.Builder();
        activationDescrBuilder.setPageController(StandaloneActivationPageController.class);
        activationDescrBuilder.setModuleAddress(ModuleAddresses.LICENSE_KEY_ACTIVATION);
        activationDescrBuilder.setActivationCommandCode(ActivationDirectCmdCode.ACTIVATION_ACTIVATE_WITH_KEY);
        activationDescrBuilder.setMenuItem(
                R.string.ra__license_details__add_key_button_text,
                R.string.ra__addkeypage_title,
                R.drawable.c__ic_menu_addkey);
        activationDescrBuilder.setExportAvailable();
        activationDescrBuilder.setActivationCategory(ActivationCategory.EXISTING_LICENSE);
        // build() runs only after every setter, so the descriptor carries all of these values.
        activationConfigManager.addActivationDescriptor(activationDescrBuilder.build());
        return true;
    }
}
