/*
 * Assembles the parts of a reporting request from device, feature, settings and view-model
 * lookups. reportRequestBuilder is the entry point: it combines the client info from userInfo, the
 * PostalAddress from deviceInfo and the profile from appRequestBuilder into one SessionInfo
 * builder. requestHeader separately pairs the device model with the manufacturer. Dependencies
 * come from two locators, AppServices.findDependency and
 * ViewModelHolder.getFactory().getViewModel, and each call looks them up at that moment.
 */
package app.report3;

import com.quanorix.commoncore.core.localization.LocalizationServiceModule;

import app.association.AssociationViewModel;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.config6.LicenseType2;
import app.device2.ClientInfo;
import app.device2.DeviceInfo;
import app.device2.DeviceProfile;
import app.device2.PostalAddress;
import app.device2.RequestHeader;
import app.device2.SessionInfo;
import device2.TelephonyInfo;
import app.features.FeatureConfig;
import app.inject2.AppServices;
import app.shared2.LanguageTags;
import app.viewmodel.ViewModelHolder;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingProvider;

import com.quanorix.framework.settings.SettingsServiceModule;

public abstract class ReportRequests {
    /**
     * Fills the profile builder. The OS version slot gets the enum name of the active language
     * code, and the device type is TABLET or MOBILE according to DeviceInfo.isTablet. The start
     * and end millis come from the PREMIUM period and delay of the current FeatureConfig. The
     * remaining slots take the release channel, the reporting model and the campaign setting.
     */
    public static DeviceProfile.DeviceProfileBuilder appRequestBuilder(LocalizationServiceModule profileClock) {
        DeviceProfile.DeviceProfileBuilder builder = new DeviceProfile.DeviceProfileBuilder();
        DeviceProfile.DeviceProfileBuilder profileBuilder = builder.withOsVersion(LanguageTags.getEnumName(profileClock.getActiveLanguageCode()))
                .withDeviceType(((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).isTablet() ? ClientInfo.DeviceType.TABLET : ClientInfo.DeviceType.MOBILE);
        FeatureConfig current = FeatureConfig.current();
        LicenseType2 licenseType21 = LicenseType2.PREMIUM;
        // The campaign setting is cast to String, so a value of another type raises
        // ClassCastException here.
        profileBuilder.withStartMillis(current.getPeriod(licenseType21)).withEndMillis(FeatureConfig.current().getDelay(licenseType21)).withManufacturer(FeatureConfig.current().releaseChannel).withModel(((ReportingProvider) ViewModelHolder.getFactory().getViewModel(ReportingProvider.class)).getModel()).withCarrier((String) ((SettingsServiceModule) ViewModelHolder.getFactory().getViewModel(SettingsServiceModule.class)).get(SettingKey.ANALYTICS_CAMPAIGN_DATA));
        return builder;
    }

    /**
     * The IMEI slot takes the AssociationViewModel status subtitle, while the MAC address and
     * build fingerprint slots both receive the same hashed id from TelephonyInfo.
     */
    public static ClientInfo.ClientInfoBuilder userInfo() {
        ClientInfo.ClientInfoBuilder setterContainer = new ClientInfo.ClientInfoBuilder();
        setterContainer.withImei(((AssociationViewModel) ViewModelHolder.getFactory().getViewModel(AssociationViewModel.class)).getStatusSubtitle());
        setterContainer.withMacAddress(((TelephonyInfo) ViewModelHolder.getFactory().getViewModel(TelephonyInfo.class)).getHashedId());
        setterContainer.withBuildFingerprint(((TelephonyInfo) ViewModelHolder.getFactory().getViewModel(TelephonyInfo.class)).getHashedId());
        return setterContainer;
    }

    public static SessionInfo.SessionInfoBuilder reportRequestBuilder(LocalizationServiceModule profileClock) {
        SessionInfo.SessionInfoBuilder setterContainer = new SessionInfo.SessionInfoBuilder();
        // The three parts are built in order: client info, then address, then profile, and each
        // one looks up its own dependencies anew.
        setterContainer.withDeviceInfoBuilder(userInfo()).withContact(deviceInfo()).withProfileBuilder(appRequestBuilder(profileClock));
        return setterContainer;
    }

    /**
     * Maps device data onto the address fields: street holds the fixed platform name, city the OS
     * release, postal code the OS version, region the locale's enum name and country the CPU
     * architecture id.
     */
    public static PostalAddress deviceInfo() {
        PostalAddress deviceAddress = new PostalAddress();
        DeviceInfo deviceInfo = (DeviceInfo) AppServices.findDependency(DeviceInfo.class);
        DeviceInfo.CpuArch detectedArch = deviceInfo.getCpuArch();
        // An undetected architecture is reported as 32-bit ARM
        DeviceInfo.CpuArch cpuArch = detectedArch == DeviceInfo.CpuArch.UNKNOWN ? DeviceInfo.CpuArch.ARM_32 : detectedArch;
        deviceAddress.setStreet("ANDROID");
        deviceAddress.setCity(deviceInfo.getOsRelease());
        deviceAddress.setPostalCode(deviceInfo.getOsVersion());
        deviceAddress.setRegion(LanguageTags.getEnumName(deviceInfo.getLocaleString()));
        deviceAddress.setCountry(cpuArch.getId());
        return deviceAddress;
    }

    /**
     * DeviceInfo is looked up once per field, and both values come from that same dependency.
     */
    public static RequestHeader requestHeader() {
        String model = ((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).getModel();
        String manufacturer = ((DeviceInfo) AppServices.findDependency(DeviceInfo.class)).getManufacturer();
        return new RequestHeader(model, manufacturer);
    }
}
