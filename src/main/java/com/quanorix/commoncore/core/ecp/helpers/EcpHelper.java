/*
 * Builds the default ECP request pieces from the running device and app: language from the
 * localization command, device and OS details from DeviceInfo, product codes from the product
 * config, and seat id and UTM data from settings. getDefaultAssociationDataBuilder combines the
 * seat builder, the OS data and the application builder into one association builder, leaving
 * credentials and token for the caller to set. getEcpMessageHash turns a request into its XML
 * message and returns a SHA-1 hash of it.
 */
package com.quanorix.commoncore.core.ecp.helpers;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.androidapi.SubscriberIdentityModule;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.entities.EcpApplicationData;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpOsData;
import com.quanorix.commoncore.core.ecp.entities.EcpSeatData;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.property.IEcpMessage;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

/**
 * Helper for ECP
 */
public class EcpHelper {

    /**
     * Get default ApplicationData builder
     *
     * @return Builder filled with default application data
     */
    public static EcpApplicationData.Builder getDefaultApplicationDataBuilder() {
        EcpApplicationData.Builder builder = new EcpApplicationData.Builder();

        // The active app language is fetched through a command, then converted by LanguagesHelper
        // into the locale code form used in the request.
        String activeLanguageCode = CommandHelper.send(CmdCode.LOCALIZATION_GET_ACTIVE_LANGUAGE_CODE).getResult();

        builder.setLanguageCode(LanguagesHelper.getLocaleCode(activeLanguageCode));

        DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);

        // A tablet gives TABLET and anything else gives MOBILE, which is also the class default.
        builder.setDeviceType(deviceInfo.isTabletVersion() ? EcpSeatData.DeviceType.TABLET : EcpSeatData.DeviceType.MOBILE);
        // Both product codes are looked up for the PREMIUM license type.
        builder.setProductCode(CommonProductConfig.getInstance().productCode(LicenseType.PREMIUM));
        builder.setProductDealCode(CommonProductConfig.getInstance().productDealCode(LicenseType.PREMIUM));
        builder.setApplicationMilestone(CommonProductConfig.getInstance().APPLICATION_MILESTONE);
        builder.setBuildVersion(BuildInfo.getBuildVersion());
        builder.setUtmParams(SettingsHelper.get(SettingKey.ANALYTICS_CAMPAIGN_DATA));
        return builder;
    }

    /**
     * Get default AssociationData builder
     *
     * @return Builder filled with default seat, os and application data
     */
    public static EcpAssociationData.Builder getDefaultAssociationDataBuilder() {
        // Seat and application parts are stored as builders, so callers can change them before the
        // association data is built.
        EcpAssociationData.Builder builder = new EcpAssociationData.Builder();

        builder.setEcpSeatDataBuilder(getDefaultSeatDataBuilder());
        builder.setEcpOsInfo(getDefaultOsInfo());
        builder.setEcpApplicationDataBuilder(getDefaultApplicationDataBuilder());

        return builder;
    }

    /**
     * Method fills initial data for EcpOsData
     *
     * @return EcpOsData object
     */
    public static EcpOsData getDefaultOsInfo() {
        EcpOsData osData = new EcpOsData();
        DeviceInfo deviceInfo = ApplicationComponents.getAndroidApi(DeviceInfo.class);
        DeviceInfo.Architecture architecture = deviceInfo.getSystemArchitecture();

        // An UNKNOWN architecture is replaced with ARM_32, so the OS data always carries a
        // concrete architecture id.
        if (architecture == DeviceInfo.Architecture.UNKNOWN) {
            // Fallback architecture
            architecture = DeviceInfo.Architecture.ARM_32;
        }

        osData.setType("ANDROID");
        osData.setVersion(deviceInfo.getSystemVersion());
        osData.setVersionId(deviceInfo.getSystemVersionId());
        osData.setLang(LanguagesHelper.getLocaleCode(deviceInfo.getDeviceLanguageCode()));
        osData.setSystemArchitecture(architecture.getId());

        return osData;
    }

    /**
     * Method gets default SeatData builder
     *
     * @return Builder filled with default seat data
     */
    public static EcpSeatData.Builder getDefaultSeatDataBuilder() {
        EcpSeatData.Builder builder = new EcpSeatData.Builder();
        builder.setSeatId(SettingsHelper.get(SettingKey.ECP_SEAT_ID));
        // IMSI and subscriber id are both set from getSafeHashedIMSI, fetched with two separate
        // lookups.
        builder.setImsi(ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getSafeHashedIMSI());
        builder.setSubscriberId(ApplicationComponents.getAndroidApi(SubscriberIdentityModule.class).getSafeHashedIMSI());
        return builder;
    }

    /**
     * Hashing Ecp Message
     *
     * @param ecpRequestBase request whose message is hashed
     * @return Sha1 encoded message hash
     */
    public static String getEcpMessageHash(EcpRequestBase ecpRequestBase) {
        // A new message is built from the request, serialized to XML for hashing and then
        // destroyed, so the hash reflects the state of the request at the time of this call.
        IEcpMessage ecpMessage = ecpRequestBase.buildRequestMessage();
        String result = CryptoTools.getSha1EncodedHash(ecpMessage.toXml());
        ecpMessage.destroy();

        return result;
    }
}
