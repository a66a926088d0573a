/*
 * Reads product-wide settings from a StandardEsetXmlData source once, in the constructor, into
 * public final fields: product codes, license and purchase options, and feature switches, each
 * under a fixed node key with a fallback default. Several keys are read without being kept, and
 * one list is fed to SimBasedCustomizationConfig.parse. getInstance returns the shared config held
 * by ConfigurationManager. The remaining methods either query the source again by node name or
 * choose between premium and free codes stored in the fields.
 */
package com.quanorix.commontools.core.customizations;

import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.common.entities.SimBasedCustomizationConfig;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.utilities.StringUtils;

import java.util.LinkedList;

public class CommonProductConfig
{
    /**
     * Kept after construction so getStructNode and isNodeEnabled can read nodes that no field
     * captures.
     */
    public StandardEsetXmlData m_sourceConfig;

    public final long PRODUCT_CODE;

    public final long PRODUCT_DEAL_CODE;

    public final long PRODUCT_CUSTOM_CODE;

    public final long FREE_PRODUCT_DEAL_CODE;

    public final long FREE_PRODUCT_CUSTOM_CODE;

    public final long FREE_PRODUCT_CODE;

    public final String APPLICATION_MILESTONE;

    public final boolean ONLY_ORIGINAL_LICENSE_ALLOWED;

    public final long LICENSE_EXPIRATION_WARNING_PERIOD;

    public final boolean INSTALLED_FROM_GOOGLE_PLAY;

    public final boolean SHOW_LICENSE_WILL_EXPIRE;

    public final boolean TRIAL_ACTIVATION_ENABLED;

    public final String WEB_BUY_WEB_LINK;

    public final String WEB_RENEW_WEB_LINK;

    public final boolean APP_STORE_RATE_ENABLED;

    public final String CUSTOMER_CARE_ISSUES;

    public final boolean PASSWORD_RESET_PROTECTED_WITH_LICENSE;

    public final boolean CRACK_DETECTION_ENABLED;

    public final boolean FIREBASE_PUSH_MESSAGING_ENABLED;

    public final boolean ANTISPAM_USER_AND_ADMIN_MODE_ENABLED;

    public final boolean VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE;

    public final boolean SMS_AND_CALL_FEATURES_REMOVAL_ENABLED;

    public final boolean SMS_TOOL_ENABLED;

    public final String CUSTOMIZATION_TYPE;

    // Some nodes are read without keeping their values
    public CommonProductConfig(StandardEsetXmlData sourceConfig)
    {
        m_sourceConfig = sourceConfig;
        // Shared fallback for the numeric codes, and also the value that TRIAL_ACTIVATION_ENABLED
        // is compared against.
        final long defaultValue = 0L;

        // All six codes default to 0 when their node is absent; the productCode-style methods pick
        // among them.
        PRODUCT_CODE = m_sourceConfig.getLongNode("118b1777-f6ed-4f24-a8c1-c496f9ec2cac", defaultValue);
        PRODUCT_DEAL_CODE= m_sourceConfig.getLongNode("1b63a0af-f4bf-47a6-b32f-d6aef4b86844", defaultValue);
        PRODUCT_CUSTOM_CODE = m_sourceConfig.getLongNode("29ef5cad-d7f9-46dc-98ca-599e96ea9a19", defaultValue);
        FREE_PRODUCT_DEAL_CODE = m_sourceConfig.getLongNode("ecea2f5f-542d-415c-b2c1-39425749f3c1", defaultValue);
        FREE_PRODUCT_CUSTOM_CODE = m_sourceConfig.getLongNode("6e0f59fd-3e33-4993-a35f-cf12cb0955e5", defaultValue);
        FREE_PRODUCT_CODE = m_sourceConfig.getLongNode("80eb1a60-cd26-471c-bbaa-e59fe532c108", defaultValue);
        //string
        m_sourceConfig.getStringNode("d3a8eaad-a8d9-423d-81ae-f6a01deba218", "");

        m_sourceConfig.getLongNode("300a5e07-d95d-4d34-8640-f9de80575b63", defaultValue);
        m_sourceConfig.getLongNode("9bfb54e4-2ebb-4b6c-a085-f9082e9a761b", 33620737L);
        APPLICATION_MILESTONE = m_sourceConfig.getStringNode("6bdd8273-3c48-4f73-aabc-82ab7990a677", "GA");
        //boolean
        ONLY_ORIGINAL_LICENSE_ALLOWED = m_sourceConfig.getBooleanNode("4afd0a91-7d6d-43de-92af-a8d179a9b0fd", false);
        m_sourceConfig.getBooleanNode("0dc8240e-2372-446a-8ef9-97c76570c7ca", false);
        m_sourceConfig.getBooleanNode("fa9eaeed-0f89-41ce-b935-04fcc8d48d61", false);
        //list
        parseItemsList(m_sourceConfig.getStringNode("cc372503-ac78-4ec6-af6b-53687c0eee2d", ""));
        LICENSE_EXPIRATION_WARNING_PERIOD = m_sourceConfig.getLongNode("dc50a759-715f-4ca7-a85f-f158f361a7e2", 5L);
        INSTALLED_FROM_GOOGLE_PLAY =  m_sourceConfig.getBooleanNode("2c4de269-9a6e-4c6e-8b7c-ba4b6c1992a9", false);
        SHOW_LICENSE_WILL_EXPIRE = m_sourceConfig.getBooleanNode("0de5db22-01bf-462c-a633-1b7381a3df29", true);
        // The node is numeric but exposed as a flag: any value other than 0 enables trial,
        // including a stored 2, and a missing node gives 1, so trial is on by default.
        TRIAL_ACTIVATION_ENABLED = m_sourceConfig.getLongNode("f8ca4548-5bba-44f6-954e-3dd8f75e049a", 1L) != defaultValue;
        WEB_BUY_WEB_LINK = m_sourceConfig.getStringNode("b0086d4d-1a24-4b17-8ec9-32877c9796dd", "");
        // Uses the buy link as its default, so the buy link must be assigned first. A product that
        // configures only the buy link gets the same link for renewal, and
        // isWebRenewLicenseEnabled then matches isWebBuyLicenseEnabled.
        WEB_RENEW_WEB_LINK = m_sourceConfig.getStringNode("0b356a29-f325-40c3-8670-6de077fddb70", WEB_BUY_WEB_LINK);

        {
            // The block keeps data local; the value is split by parseItemsList, and any return
            // value of parse is not kept here.
            String data = m_sourceConfig.getStringNode("cae49144-8304-4d82-9b43-7f10d62e760a", "");
            SimBasedCustomizationConfig.parse(parseItemsList(data));
        }

        m_sourceConfig.getBooleanNode("1211531a-d78e-40b0-af2f-58384197b74a", false);
        m_sourceConfig.getBooleanNode("5757264e-7a83-4fd8-8ee9-c3759c135f9e", false);
        APP_STORE_RATE_ENABLED = m_sourceConfig.getBooleanNode("97dc5fbe-c860-4395-a2f2-5ad0a8d74404", false);
        m_sourceConfig.getStringNode("bce1c4e2-7f69-4b51-b67a-f4333490ba9b", "");
        m_sourceConfig.getStringNode("fc0e1e6a-3f81-4802-8b04-72a56f14317e", "");
        m_sourceConfig.getStringNode("161e1d12-b61e-4e35-843f-c5f40889073c", "");
        // Kept as raw semicolon-separated text; parseItemsList splits it, e.g. the default
        // 1;3;5;6;8;9 gives six entries.
        CUSTOMER_CARE_ISSUES = m_sourceConfig.getStringNode("33b79203-9917-4054-b81e-cb5b22d9aebe", "1;3;5;6;8;9");
        PASSWORD_RESET_PROTECTED_WITH_LICENSE = m_sourceConfig.getBooleanNode("1ab5b8b4-e715-4d70-a9f1-b913f96c1da4", false);
        parseItemsList(m_sourceConfig.getStringNode("f12c51d4-5b8c-4be9-bfac-74e114c89ab6", ""));

        // This flag, SHOW_LICENSE_WILL_EXPIRE and FIREBASE_PUSH_MESSAGING_ENABLED default to true
        // when absent, unlike most flags here, which default to false.
        CRACK_DETECTION_ENABLED = m_sourceConfig.getBooleanNode("a7691f0a-6554-4e72-9334-6ad4d74b75fb", true);
        m_sourceConfig.getStringNode("7ac51bd0-af50-424a-8257-169bf1666f07", "");
        m_sourceConfig.getBooleanNode("7c2ebf6d-a7cc-47f0-ac78-50e5529a18ae", false);

        FIREBASE_PUSH_MESSAGING_ENABLED = m_sourceConfig.getBooleanNode("feed0277-ee52-4521-aaf0-31438518de2f", true);
        ANTISPAM_USER_AND_ADMIN_MODE_ENABLED = m_sourceConfig.getBooleanNode("b76aee97-411e-418a-b76e-39d6f23b2b4a", false);

        VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE = m_sourceConfig.getBooleanNode("72f880ee-e1e1-4372-a311-bcbe4a9231b0", false);
        m_sourceConfig.getLongNode("dec20b0c-54ae-466b-8e9f-39eb8f59387c", defaultValue);

        SMS_AND_CALL_FEATURES_REMOVAL_ENABLED = m_sourceConfig.getBooleanNode("a0d497e9-8c7d-4811-a033-0c8201f3b5ee", false);
        SMS_TOOL_ENABLED = m_sourceConfig.getBooleanNode("6cdd5376-c6bc-4593-9e88-6d83da0deaa4", false);
        // N/A stands for a missing customization type.
        CUSTOMIZATION_TYPE =  m_sourceConfig.getStringNode("98e98de3-7745-4171-82ca-dd142ddebc7b", "N/A");

    }

    /**
     * Does not build a config; it returns the one ConfigurationManager holds.
     */
    public static CommonProductConfig getInstance()
    {
        return ServiceModulesManager.get(ConfigurationManager.class).getProductConfig();
    }

    /**
     * Reads the source on each call, giving access to structured nodes the constructor does not
     * map.
     */
    public StandardEsetXmlData.EsetXmlNode getStructNode(String nodeName)
    {
        return m_sourceConfig.getNode(nodeName);
    }

    /**
     * A missing node reads as false.
     */
    public boolean isNodeEnabled(String nodeName)
    {
        return m_sourceConfig.getBooleanNode(nodeName, false);
    }

    public boolean isWebBuyLicenseEnabled()
    {
        // Buying is enabled only for a non-empty link, so the empty default disables it.
        return !StringUtils.isNullOrEmpty(WEB_BUY_WEB_LINK);
    }
    public boolean isWebRenewLicenseEnabled()
    {
        return !StringUtils.isNullOrEmpty(WEB_RENEW_WEB_LINK);
    }


    /**
     * Splits on ';' and drops empty pieces, so "a;;b;" yields [a, b] and "" yields an empty list.
     * Whitespace is not trimmed, so " a" keeps its space, and a null src throws on split.
     */
    public LinkedList<String> parseItemsList(String src)
    {
        LinkedList<String> result = new LinkedList<String>();
        for (String line: src.split(";"))
        {
            if (!StringUtils.isNullOrEmpty(line))
            {
                result.add(line);
            }
        }

        return result;
    }





    @Deprecated
    public long productCode(LicenseType licenseType)
    {
        // Any value other than PREMIUM, null included, selects the free code; the overloads below
        // apply the same rule.
        return LicenseType.PREMIUM == licenseType ? PRODUCT_CODE : FREE_PRODUCT_CODE;
    }

    @Deprecated
    public long productDealCode(LicenseType licenseType)
    {
        return LicenseType.PREMIUM == licenseType ? PRODUCT_DEAL_CODE : FREE_PRODUCT_DEAL_CODE;
    }

    /**
     * Replaces the deprecated LicenseType form: FeatureSet.PREMIUM returns PRODUCT_CODE, and every
     * other value returns FREE_PRODUCT_CODE.
     */
    public long productCode(FeatureSet featureSet)
    {
        return FeatureSet.PREMIUM == featureSet ? PRODUCT_CODE : FREE_PRODUCT_CODE;
    }

    public long productCustomCode(FeatureSet featureSet)
    {
        return FeatureSet.PREMIUM == featureSet ? PRODUCT_CUSTOM_CODE : FREE_PRODUCT_CUSTOM_CODE;
    }

    public long productDealCode(FeatureSet featureSet)
    {
        return FeatureSet.PREMIUM == featureSet ? PRODUCT_DEAL_CODE : FREE_PRODUCT_DEAL_CODE;
    }


    /**
     * Unlike its LicenseType siblings, this overload is not deprecated, though it makes the same
     * premium-or-free choice.
     */
    public long productCustomCode(LicenseType licenseType)
    {
        return LicenseType.PREMIUM == licenseType ? PRODUCT_CUSTOM_CODE : FREE_PRODUCT_CUSTOM_CODE;
    }

}
