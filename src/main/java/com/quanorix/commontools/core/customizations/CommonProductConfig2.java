/*
 * Declares the product settings as static typed nodes, each with a value type and a default, and
 * binds them to identifiers in a parsed XML configuration when an instance is built. The
 * constructor walks the nodes in a fixed order. Most go through the base class's typed register
 * calls. List-valued and derived settings are read from the source first, converted, and passed to
 * registerNode. parseItemsList turns semicolon separated strings into the lists used for IMSI
 * prefixes, supported languages and SIM based customizations. Callers read values through the base
 * class get with a node, productCode picks between the premium and free codes, and getStructNode
 * exposes raw source nodes.
 */
package com.quanorix.commontools.core.customizations;

import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.common.entities.SimBasedCustomizationConfig;
import com.quanorix.commontools.core.config.ProductConfigBase;
import com.quanorix.commontools.core.config.ProductNode;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class CommonProductConfig2 extends ProductConfigBase {

    /**
     * Product code indicating product package of the premium product.
     */
    public static ProductNode<Long> PRODUCT_CODE = new ProductNode<>(Long.class, 0L);

    /**
     * Deal and custom codes sit beside PRODUCT_CODE, but productCode returns only PRODUCT_CODE or
     * FREE_PRODUCT_CODE, so these are read directly through get.
     */
    public static ProductNode<Long> PRODUCT_DEAL_CODE = new ProductNode<>(Long.class, 0L);
    public static ProductNode<Long> PRODUCT_CUSTOM_CODE = new ProductNode<>(Long.class, 0L);

    /**
     * Free counterpart of PRODUCT_CODE, returned by productCode for any feature set other than
     * PREMIUM.
     */
    public static ProductNode<Long> FREE_PRODUCT_CODE = new ProductNode<>(Long.class, 0L);
    public static ProductNode<Long> FREE_PRODUCT_DEAL_CODE = new ProductNode<>(Long.class, 0L);
    public static ProductNode<Long> FREE_PRODUCT_CUSTOM_CODE = new ProductNode<>(Long.class, 0L);

    /**
     * Reseller identifier.
     */
    public static ProductNode<String> RESELLER_ID = new ProductNode<>(String.class, "");

    /**
     * Partner identifier.
     */
    public static ProductNode<Long> PARTNER_ID = new ProductNode<>(Long.class, 0L);

    public static ProductNode<Long> APPLICATION_ID = new ProductNode<>(Long.class, 33620737L);

    public static ProductNode<String> APPLICATION_MILESTONE = new ProductNode<>(String.class, "GA");

    /**
     * Indicates whether the customization is installed from google store (Google Play), default value is false
     */
    public static ProductNode<Boolean> INSTALLED_FROM_GOOGLE_PLAY = new ProductNode<>(Boolean.class, Boolean.FALSE);

    /**
     * Semicolon separated list of supported customer care issues
     */
    public static ProductNode<String> CUSTOMER_CARE_ISSUES = new ProductNode<>(String.class, "1;3;5;6;8;9");

    /**Trial and NFR license types not allowed*/
    public static ProductNode<Boolean> ONLY_ORIGINAL_LICENSE_ALLOWED = new ProductNode<>(Boolean.class, false);

    /**Activation of the product using license from google play*/
    public static ProductNode<Boolean> GOOGLE_PLAY_ACTIVATION_ENABLED = new ProductNode<>(Boolean.class, false);

    /**If true, the subscription license purchase in-app activity will be enabled in places, where the license is missing */
    public static ProductNode<Boolean> SUBSCRIPTION_LICENSE_PURCHASE_ENABLED = new ProductNode<>(Boolean.class, false);

    /**Password reset option protected with valid premium license*/
    public static ProductNode<Boolean> PASSWORD_RESET_PROTECTED_WITH_LICENSE = new ProductNode<>(Boolean.class, false);

    /**
     * Google play application signature
     * can be empty if customization is not distributed via Google Play
     */
    public static ProductNode<String> GOOGLE_PLAY_APPLICATION_SIGNATURE = new ProductNode<>(String.class, "");

    public static ProductNode<String> WEB_BUY_WEB_LINK = new ProductNode<>(String.class, "");
    /**
     * The empty default here is replaced in the constructor by the configured buy link before this
     * node is registered, and because the node is static that new default is shared by every later
     * instance.
     */
    public static ProductNode<String> WEB_RENEW_WEB_LINK = new ProductNode<>(String.class, "");

    /** support for full customization bundle packages enabled, default value is false */
    public static ProductNode<Boolean> CUSTOMIZATION_PACKAGE_SUPPORT_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    /** support for full customization package used as offline updates enabled, default value is false */
    public static ProductNode<Boolean> OFFLINE_CUSTOMIZATION_PACKAGE_SUPPORT_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    /** sim based customization configuration */
    public static ProductNode<List<SimBasedCustomizationConfig>> SIM_BASED_CUSTOMIZATION_CONFIGURATION = new ProductNode<>(List.class, Collections.EMPTY_LIST);

    public static ProductNode<String> HELP_PAGE_LINK = new ProductNode<String>(String.class, "");
    public static ProductNode<String> EULA_TAG = new ProductNode<String>(String.class, "");
    public static ProductNode<String> KB_LINK = new ProductNode<String>(String.class, "");

    public static ProductNode<Long> LICENSE_EXPIRATION_WARNING_PERIOD = new ProductNode<>(Long.class, 5L);

    /**Show the warning that the license will expire*/
    public static ProductNode<Boolean> SHOW_LICENSE_WILL_EXPIRE = new ProductNode<>(Boolean.class, Boolean.TRUE);

    /**
     * Parameter for enabling the trial activation functionality
     */
    public static ProductNode<Boolean> TRIAL_ACTIVATION_ENABLED = new ProductNode<>(Boolean.class, false);

    /**
     * The constructor registers the LinkedList from parseItemsList rather than this empty default,
     * so a source string with no non-empty items gives a new empty list.
     */
    public static ProductNode<List<String>> SUPPORTED_LANGUAGES = new ProductNode<>(List.class, Collections.EMPTY_LIST);

    public static ProductNode<Boolean> APP_STORE_RATE_ENABLED = new ProductNode<>(Boolean.class, false);
    public static ProductNode<String> APP_STORE_PRODUCT_RATING_URL = new ProductNode<>(String.class, "");

    public static ProductNode<Boolean> CRACK_DETECTION_ENABLED = new ProductNode<>(Boolean.class, true);

    /**
     * Filled from a semicolon separated source string, e.g. "123;;456" registers [123, 456].
     */
    public static ProductNode<List<String>> ACTIVATION_IMSI_ALLOWED_PREFIXES = new ProductNode<>(List.class, Collections.EMPTY_LIST);

    /**
     * Firebase remote config is a cloud service, that lets you change the behaviour and appearance of your app without requiring users to download an app update.
     */
    public static ProductNode<Boolean> FIREBASE_REMOTE_CONFIG_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    /**
     * Firebase push messaging is cloud messaging service.
     */
    public static ProductNode<Boolean> FIREBASE_PUSH_MESSAGING_ENABLED = new ProductNode<>(Boolean.class, Boolean.TRUE);

    public static ProductNode<Boolean> ANTISPAM_USER_AND_ADMIN_MODE_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    public static ProductNode<Boolean> SHOW_DEBUG_PAGE_IN_RELEASE_ENABLED = new ProductNode<>(Boolean.class, false);

    public static ProductNode<Boolean> VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE = new ProductNode<>(Boolean.class, false);

    public static ProductNode<Long> THIRTY_YEARS_ANNIVERSARY_EXPIRATION_PERIOD = new ProductNode<>(Long.class, 0L);

    /**
     * Allow removal of SMS and call features
     */
    public static ProductNode<Boolean> SMS_AND_CALL_FEATURES_REMOVAL_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    public static ProductNode<Boolean> SMS_TOOL_ENABLED = new ProductNode<>(Boolean.class, Boolean.FALSE);

    /**
     * Indicates the customization type.
     */
    public static ProductNode<String> CUSTOMIZATION_TYPE = new ProductNode<>(String.class, "N/A");

    /**
     * Calling super first gives the base class the source that the typed register calls below read
     * from. Order matters where one node depends on another: WEB_BUY_WEB_LINK must be registered
     * before WEB_RENEW_WEB_LINK's default is derived from it.
     */
    public CommonProductConfig2(StandardEsetXmlData configSource) {
        super(configSource);
        // Each typed register call binds a node to its identifier in the source; the identifiers
        // are opaque keys and must match those used in the configuration XML.
        registerLongNode(PRODUCT_CODE, "118b1777-f6ed-4f24-a8c1-c496f9ec2cac");

        registerLongNode(PRODUCT_DEAL_CODE, "1b63a0af-f4bf-47a6-b32f-d6aef4b86844");
        registerLongNode(PRODUCT_CUSTOM_CODE, "29ef5cad-d7f9-46dc-98ca-599e96ea9a19");

        registerLongNode(FREE_PRODUCT_DEAL_CODE, "ecea2f5f-542d-415c-b2c1-39425749f3c1");
        registerLongNode(FREE_PRODUCT_CUSTOM_CODE, "6e0f59fd-3e33-4993-a35f-cf12cb0955e5");

        registerLongNode(FREE_PRODUCT_CODE, "80eb1a60-cd26-471c-bbaa-e59fe532c108");
        registerStringNode(RESELLER_ID, "d3a8eaad-a8d9-423d-81ae-f6a01deba218");
        registerLongNode(PARTNER_ID, "300a5e07-d95d-4d34-8640-f9de80575b63");
        registerLongNode(APPLICATION_ID, "9bfb54e4-2ebb-4b6c-a085-f9082e9a761b");
        registerStringNode(APPLICATION_MILESTONE, "6bdd8273-3c48-4f73-aabc-82ab7990a677");
        registerBooleanNode(ONLY_ORIGINAL_LICENSE_ALLOWED, "4afd0a91-7d6d-43de-92af-a8d179a9b0fd");
        registerBooleanNode(GOOGLE_PLAY_ACTIVATION_ENABLED, "0dc8240e-2372-446a-8ef9-97c76570c7ca");
        registerBooleanNode(SUBSCRIPTION_LICENSE_PURCHASE_ENABLED, "fa9eaeed-0f89-41ce-b935-04fcc8d48d61");

        // List nodes have no typed register call, so the raw string is read with an empty default
        // and split. A missing entry therefore becomes an empty list rather than the node's
        // declared default.
        String tmpValue = configSource.getStringNode("cc372503-ac78-4ec6-af6b-53687c0eee2d", "");
        registerNode(ACTIVATION_IMSI_ALLOWED_PREFIXES, parseItemsList(tmpValue));

        registerLongNode(LICENSE_EXPIRATION_WARNING_PERIOD, "dc50a759-715f-4ca7-a85f-f158f361a7e2");
        registerBooleanNode(INSTALLED_FROM_GOOGLE_PLAY, "2c4de269-9a6e-4c6e-8b7c-ba4b6c1992a9");
        registerBooleanNode(SHOW_LICENSE_WILL_EXPIRE, "0de5db22-01bf-462c-a633-1b7381a3df29");
        // Stored as a number but exposed as a Boolean: 0 disables trial activation and any other
        // value enables it, e.g. 2 gives true. A missing entry falls back to 1, so trial is
        // enabled unless the source says 0, even though the node's declared default is false.
        registerNode(TRIAL_ACTIVATION_ENABLED, configSource.getLongNode("f8ca4548-5bba-44f6-954e-3dd8f75e049a", 1L) != 0);

        registerStringNode(WEB_BUY_WEB_LINK, "b0086d4d-1a24-4b17-8ec9-32877c9796dd");
        // Runs after WEB_BUY_WEB_LINK is registered, so get returns its configured value, and
        // before WEB_RENEW_WEB_LINK is registered, so that value becomes the renew link's default.
        WEB_RENEW_WEB_LINK.setDefaultValue(get(WEB_BUY_WEB_LINK));
        registerStringNode(WEB_RENEW_WEB_LINK, "0b356a29-f325-40c3-8670-6de077fddb70");

        tmpValue = configSource.getStringNode("cae49144-8304-4d82-9b43-7f10d62e760a", "");
        // The same split list goes to SimBasedCustomizationConfig.parse, which builds the list of
        // config objects stored in this node.
        registerNode(SIM_BASED_CUSTOMIZATION_CONFIGURATION, SimBasedCustomizationConfig.parse(parseItemsList(tmpValue)));

        registerBooleanNode(CUSTOMIZATION_PACKAGE_SUPPORT_ENABLED, "1211531a-d78e-40b0-af2f-58384197b74a");
        registerBooleanNode(OFFLINE_CUSTOMIZATION_PACKAGE_SUPPORT_ENABLED, "5757264e-7a83-4fd8-8ee9-c3759c135f9e");

        registerBooleanNode(APP_STORE_RATE_ENABLED, "97dc5fbe-c860-4395-a2f2-5ad0a8d74404");
        registerStringNode(APP_STORE_PRODUCT_RATING_URL, "bce1c4e2-7f69-4b51-b67a-f4333490ba9b");

        registerStringNode(HELP_PAGE_LINK, "fc0e1e6a-3f81-4802-8b04-72a56f14317e");
        registerStringNode(EULA_TAG, "0074ab70-5fe9-45fe-9bce-402c7a7d9305");
        registerStringNode(KB_LINK, "161e1d12-b61e-4e35-843f-c5f40889073c");
        registerStringNode(CUSTOMER_CARE_ISSUES, "33b79203-9917-4054-b81e-cb5b22d9aebe");
        registerBooleanNode(PASSWORD_RESET_PROTECTED_WITH_LICENSE, "1ab5b8b4-e715-4d70-a9f1-b913f96c1da4");

        // Same string-to-list path as the IMSI prefixes, e.g. "en;de;" registers [en, de].
        tmpValue = configSource.getStringNode("f12c51d4-5b8c-4be9-bfac-74e114c89ab6", "");
        registerNode(SUPPORTED_LANGUAGES, parseItemsList(tmpValue));

        registerBooleanNode(CRACK_DETECTION_ENABLED, "a7691f0a-6554-4e72-9334-6ad4d74b75fb");
        registerStringNode(GOOGLE_PLAY_APPLICATION_SIGNATURE, "7ac51bd0-af50-424a-8257-169bf1666f07");

        registerBooleanNode(FIREBASE_REMOTE_CONFIG_ENABLED, "7c2ebf6d-a7cc-47f0-ac78-50e5529a18ae");
        registerBooleanNode(FIREBASE_PUSH_MESSAGING_ENABLED, "feed0277-ee52-4521-aaf0-31438518de2f");

        registerBooleanNode(ANTISPAM_USER_AND_ADMIN_MODE_ENABLED, "b76aee97-411e-418a-b76e-39d6f23b2b4a");
        registerBooleanNode(SHOW_DEBUG_PAGE_IN_RELEASE_ENABLED, "5a20569b-c0fb-4af0-adbe-916c5f736a89");

        registerBooleanNode(VIRUS_SIGNATURE_UPDATE_INTERVAL_CONFIGURABLE, "72f880ee-e1e1-4372-a311-bcbe4a9231b0");

        registerLongNode(THIRTY_YEARS_ANNIVERSARY_EXPIRATION_PERIOD, "dec20b0c-54ae-466b-8e9f-39eb8f59387c");

        registerBooleanNode(SMS_AND_CALL_FEATURES_REMOVAL_ENABLED, "a0d497e9-8c7d-4811-a033-0c8201f3b5ee");
        registerBooleanNode(SMS_TOOL_ENABLED, "6cdd5376-c6bc-4593-9e88-6d83da0deaa4");

        registerStringNode(CUSTOMIZATION_TYPE, "98e98de3-7745-4171-82ca-dd142ddebc7b");
    }

    /**
     * Reads a node straight from the source config by path, for structured data that the flat
     * typed nodes cannot hold; registered values are not consulted.
     */
    public StandardEsetXmlData.EsetXmlNode getStructNode(String pathToList) {
        return getSourceConfig().getNode(pathToList);
    }

    /** Returns product identifier according to given feature set*/
    public long productCode(FeatureSet featureSet) {
        // A null feature set compares unequal to PREMIUM, so it yields the free product code like
        // any other non-premium set.
        return get(featureSet == FeatureSet.PREMIUM ? PRODUCT_CODE : FREE_PRODUCT_CODE);
    }

    /** Splits a semicolon separated value into its non-empty items */
    public LinkedList<String> parseItemsList(String nodeValue) {
        // nodeValue must not be null because split is called on it directly. String.split drops
        // trailing empty strings and the check below drops inner ones, so "a;;b;" gives [a, b]. An
        // empty input splits to a single empty item that is filtered out, leaving an empty list.
        LinkedList<String> results = new LinkedList<>();
        for (String item : nodeValue.split(";")) {
            if (!StringUtils.isNullOrEmpty(item)) {
                results.add(item);
            }
        }

        return results;
    }
}
