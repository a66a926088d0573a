/*
 * Static builders for the sections shared by the request classes: OS, product, application, seat,
 * features and push messaging. Each is returned as an IEcpProperty for the caller to nest. Missing
 * seat values are filled from the device through AndroidApiServiceManager. The extended and
 * isAssociateSection flags choose the richer form used by association. createApplicationSection
 * nests createProductInfoSection, which in turn nests one of the two feature builders for requests
 * other than association.
 */
package com.quanorix.commoncore.core.ecp.requests;

import android.util.Base64;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.entities.PushMessageRegistration;
import com.quanorix.commoncore.core.ecp.entities.EcpApplicationData;
import com.quanorix.commoncore.core.ecp.entities.EcpFeature;
import com.quanorix.commoncore.core.ecp.entities.EcpOsData;
import com.quanorix.commoncore.core.ecp.entities.EcpSeatData;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.nativeapi.ecp.EcpFactory;
import com.quanorix.utilities.StringUtils;

import eset.dotnod.v1.features.Features;

import java.util.List;

public class EcpRequestHelper {
    /**
     * With extended, the element order is type, version, versionid, lang, architecture; without
     * it, only version, versionid and lang are written.
     */
    public static IEcpProperty createOsSection(EcpOsData osInfo, boolean extended) {
        IEcpProperty osProperty = EcpFactory.createProperty("os");
        if (extended) {
            osProperty.addProperty("type", osInfo.getType());
        }

        osProperty.addProperty("version", osInfo.getVersion())
                .addProperty("versionid", osInfo.getVersionId())
                .addProperty("lang", osInfo.getLang());

        if (extended) {
            osProperty.addProperty("architecture", osInfo.getSystemArchitecture());
        }

        return osProperty;
    }

    /**
     * A product code of 0 turns both code and dealcode into null before they reach
     * addPropertyIfNotEmpty, so the deal code depends on a non-zero product code. For example,
     * code 5 with deal code 7 gives "5" and "7", while code 0 gives null for both.
     */
    public static IEcpProperty createProductInfoSection(EcpApplicationData ecpApplicationData, boolean isAssociateSection) {
        long productCode = ecpApplicationData.getProductCode();
        String productCodeStr = (0 == productCode) ? null : String.valueOf(ecpApplicationData.getProductCode());
        String productDealCodeStr = (0 == productCode) ? null : String.valueOf(ecpApplicationData.getProductDealCode());
        // The build version from the application data takes precedence; BuildInfo supplies it only
        // when that value is null.
        String version = ecpApplicationData.getBuildVersion() != null ? ecpApplicationData.getBuildVersion() : BuildInfo.getBuildVersion();

        IEcpProperty productProperty = EcpFactory.createProperty("product").addPropertyIfNotEmpty("code", productCodeStr)
                .addProperty("version", version);
        // The association form puts dealcode before milestone and carries no features; the other
        // form writes milestone, then dealcode, then a features section.
        if (isAssociateSection) {
            productProperty.addPropertyIfNotEmpty("dealcode", productDealCodeStr)
                    .addProperty("milestone", ecpApplicationData.getApplicationMilestone());
        } else {
            productProperty.addProperty("milestone",
                            ecpApplicationData.getApplicationMilestone()).
                            addPropertyIfNotEmpty("dealcode", productDealCodeStr);
            // Only one feature format is sent: the serialized descriptor list when the application
            // data asks for it, otherwise the plain type and state list. A null or empty list adds
            // no features element.
            if (ecpApplicationData.isUsingFeaturesProtoDescriptor()) {
                List<Features.Feature> features = ecpApplicationData.getEcpFeaturesProto();
                if (features != null && features.size() > 0) {
                    productProperty.addProperty(createFeaturesProtoSection(features));
                }
            } else {
                List<EcpFeature> features = ecpApplicationData.getEcpFeatures();
                if (features != null && features.size() > 0) {
                    productProperty.addProperty(createFeaturesSection(features));
                }
            }
        }

        return productProperty;
    }

    /**
     * SHA-1 of the account user id, encoded as Base64 with the URL-safe alphabet and no line
     * breaks, so the value contains no newline, '+' or '/' characters.
     */
    public static String getUserFingerprint() {
        return Base64.encodeToString(CryptoTools.getSha1Hash(AndroidApiServiceManager.get(Accounts.class).getUserId()),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Same hashing and encoding as the user fingerprint, applied to the device id.
     */
    public static String getDeviceFingerprint() {
        return Base64.encodeToString(CryptoTools.getSha1Hash(AndroidApiServiceManager.get(DeviceInfo.class).getDeviceId()),
                Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Builds "manufacturer model", capitalizes the first character and replaces each listed
     * punctuation mark with a space; hyphens, commas and double quotes are kept. For example,
     * "acme X1+ (2)" becomes "Acme X1   2 ".
     */
    public static String getDeviceName() {
        String manufacturer = null;
        if (StringUtils.isNullOrEmpty(manufacturer)) {
            DeviceInfo info = AndroidApiServiceManager.get(DeviceInfo.class);
            manufacturer = StringUtils.capitalizeFirstChar(StringUtils.format("%s %s",
                    info.getManufacturer(),
                    info.getModel()));
        }
        manufacturer = manufacturer.replaceAll("[`~/!@#$%\\^&*()=+_\\[\\]{}\\\\|;:.'<>?]", " ");
        return manufacturer;
    }

    /**
     * User fingerprint, device fingerprint and device name are each taken from the seat data when
     * non-empty, and computed from the device otherwise. virt is always VT_NONE.
     */
    public static IEcpProperty createCommonSeatSection(EcpSeatData ecpSeatData) {
        String userFingerprint = ecpSeatData.getUserFingerprint();
        String deviceFingerprint = ecpSeatData.getDeviceFingerprint();
        String deviceName = ecpSeatData.getDeviceName();

        userFingerprint = StringUtils.isNullOrEmpty(userFingerprint) ? getUserFingerprint() : userFingerprint;
        deviceFingerprint = StringUtils.isNullOrEmpty(deviceFingerprint) ? getDeviceFingerprint() : deviceFingerprint;
        deviceName = StringUtils.isNullOrEmpty(deviceName) ? getDeviceName() : deviceName;


        IEcpProperty seatProperty = EcpFactory.createProperty("seat")
                .addProperty("usrf", userFingerprint)
                .addProperty("hwf", deviceFingerprint)
                .addProperty("name", deviceName)
                .addProperty("virt", "VT_NONE");

        // The remaining fields are optional and appear only when non-empty, in the order
        // oem_hw_code, imsi, subscriberid, seatid.
        if (!StringUtils.isNullOrEmpty(ecpSeatData.getOemHwCode())) {
            seatProperty.addProperty("oem_hw_code", ecpSeatData.getOemHwCode());
        }

        if (!StringUtils.isNullOrEmpty(ecpSeatData.getImsi())) {
            seatProperty.addProperty("imsi", ecpSeatData.getImsi());
        }

        if (!StringUtils.isNullOrEmpty(ecpSeatData.getSubscriberId())) {
            seatProperty.addProperty("subscriberid", ecpSeatData.getSubscriberId());
        }

        if (!StringUtils.isNullOrEmpty(ecpSeatData.getSeatId())) {
            seatProperty.addProperty("seatid", ecpSeatData.getSeatId());
        }

        return seatProperty;
    }

    /**
     * Builds features section for optional descriptor format.
     * @param features list of features to be serialized
     * @return IEcpProperty property containing message with feature descriptors
     */
    public static IEcpProperty createFeaturesProtoSection(List<Features.Feature> features) {
        IEcpProperty featurePropertyContainer = EcpFactory.createProperty("features");

        // A single feature entry of type FEATURE_2 with state STATE_IN_DESCRIPTOR stands for the
        // whole list, whose content travels in the descriptors element.
        IEcpProperty featurePropertyContent = EcpFactory.createProperty("feature")
                .addProperty("type", EcpFeature.Type.FEATURE_2.getEcpConstant())
                .addProperty("state", EcpFeature.State.STATE_IN_DESCRIPTOR.getEcpConstant());

        // All features go into one GetFeaturesResponse message, which is serialized to bytes and
        // encoded as standard Base64 without line breaks, unlike the URL-safe fingerprints.
        Features.GetFeaturesResponse.Builder ecpMessageBuilder =
                Features.GetFeaturesResponse.newBuilder();
        ecpMessageBuilder.addAllFeatures(features);
        byte[] protoMessageByteArray = ecpMessageBuilder.build().toByteArray();
        String protoMessageBase64 = Base64.encodeToString(protoMessageByteArray, Base64.NO_WRAP);
        IEcpProperty descriptorsProperty = EcpFactory.createProperty("descriptors")
                .addProperty("descriptors", protoMessageBase64, true);

        // The resulting order is the feature entry followed by the descriptors element.
        featurePropertyContainer.addProperty(featurePropertyContent)
                .addProperty(descriptorsProperty);
        return featurePropertyContainer;
    }

    /**
     * Writes one feature element per list entry, in list order; an empty list yields an empty
     * features element.
     */
    public static IEcpProperty createFeaturesSection(List<EcpFeature> features) {
        IEcpProperty featuresProperty = EcpFactory.createProperty("features");

        for (EcpFeature feature : features) {
            IEcpProperty featureProperty =
                    EcpFactory.createProperty("feature")
                            .addProperty("type", feature.getType().getEcpConstant())
                            .addProperty("state", feature.getState().getEcpConstant());

            featuresProperty.addProperty(featureProperty);
        }

        return featuresProperty;
    }

    /**
     * The product section comes first, followed by the fixed platform ANDROID and netrole CLIENT,
     * the device type id and the language. UTM parameters are added only for association.
     */
    public static IEcpProperty createApplicationSection(EcpApplicationData ecpApplicationData, boolean isAssociateSection) {
        IEcpProperty applicationProperty = EcpFactory.createProperty("application");
        applicationProperty.addProperty(createProductInfoSection(ecpApplicationData, isAssociateSection));

        applicationProperty
                .addProperty("platform", "ANDROID")
                .addProperty("devicetype", ecpApplicationData.getDeviceType().getDeviceId())
                .addProperty("netrole", "CLIENT")
                .addProperty("lang", ecpApplicationData.getLanguageCode());

        if (isAssociateSection) {
            applicationProperty.addPropertyIfNotEmpty("utm", ecpApplicationData.getUtmParams());
        }

        return applicationProperty;
    }

    public static IEcpProperty createMessagingSection(PushMessageRegistration pushMessageRegistration) {
        IEcpProperty messagingProperty = EcpFactory.createProperty("messaging")
                .addProperty("msgid", pushMessageRegistration.getRegistrationId());

        // Only AMAZON maps to MSG_AMAZON; every other provider, null included, is reported as
        // MSG_GOOGLE.
        String providerId = PushMessageRegistration.PushMessagingProvider.AMAZON == pushMessageRegistration.getProvider()
                ? "MSG_AMAZON" : "MSG_GOOGLE";
        messagingProperty.addProperty("provider", providerId);

        return messagingProperty;
    }
}
