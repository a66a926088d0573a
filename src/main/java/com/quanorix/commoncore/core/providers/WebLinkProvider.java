package com.quanorix.commoncore.core.providers;

import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.helpers.LanguagesHelper;
import com.quanorix.commoncore.core.localization.LocalizationServiceModule;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.utilities.StringUtils;

import java.util.Map;

// custom implementation for url parameters

/**
 * Provides parameter replacement functions for urls defined with tags: [[param]]
 */
public class WebLinkProvider implements IProvider, IEnvironmentInjector {

    /**
     * Tags are replaced in this array order, so a value inserted for an earlier tag that contains
     * a later tag is replaced too. [[imsi]] has no branch in getHttpParamReplacement and stays in
     * the URL as written.
     */
    public final String[] m_urlParams = {"[[user]]", "[[imsi]]", "[[productCode]]", "[[language]]", "[[languageId]]",
            "[[country]]", "[[googleAccount]]", "[[resellerId]]", "[[partnerId]]", "[[appVersion]]", "[[appCode]]"};

    /**
     * Replaces all given Url parameters by some real values.
     * Currently there are this parameters:
     * user=[[user]]
     * productCode=[[productCode]]
     * language=[[language]]
     * languageId=[[languageId]]
     * country=[[country]]
     * googleAccount=[[googleAccount]]
     * resellerId=[[resellerId]]
     * partnerId=[[partnerId]]
     * appVersion=[[appVersion]]
     * appCode=[[appCode]]
     * @param url to be modified.
     * @return modified Url with real parameter values.
     */
    public String replaceUrlParams(String url) {
        // Null or empty input is returned unchanged, without unescaping.
        if (!StringUtils.isNullOrEmpty(url)) {
            // Unescaping runs before tag search, so it applies only to the template text, never to
            // the inserted values.
            url = StringUtils.unescapeSpecialUtf8Characters(url);
            for (String param : m_urlParams) {
                // The contains check means replacement values, some of which query accounts or
                // licensing, are computed only for tags actually present. replace substitutes
                // every occurrence.
                if (url.contains(param)) {
                    url = url.replace(param, getHttpParamReplacement(param));
                }
            }
        }
        return url;
    }

    /**
     * Replace params and help page
     * @param helpPageParamValue value placed instead of [[helpPage]]
     * @return Returns help page link with replaced params
     */
    public String replaceUrlParamsForHelpPage(String helpPageParamValue) {
        // The configured HELP_PAGE_LINK must be non-null, because it is dereferenced directly.
        String helpPageUrl = getProvider(ProductConfigProvider.class).getValue(CommonProductConfig2.HELP_PAGE_LINK);

        // [[helpPage]] is filled first, so any built-in tags inside helpPageParamValue are also
        // resolved by replaceUrlParams.
        if (helpPageUrl.contains("[[helpPage]]")) {
            helpPageUrl = helpPageUrl.replace("[[helpPage]]", helpPageParamValue);
        }

        return replaceUrlParams(helpPageUrl);
    }

    /**
     * Replaces all given Url parameters by some real values.
     * Currently there are this parameters:
     * user=[[user]]
     * productCode=[[productCode]]
     * language=[[language]]
     * languageId=[[languageId]]
     * country=[[country]]
     * googleAccount=[[googleAccount]]
     * resellerId=[[resellerId]]
     * partnerId=[[partnerId]]
     * appVersion=[[appVersion]]
     * appCode=[[appCode]]
     * and additionally define your own parameters by giving hashMap.
     * @param url to be modified.
     * @param additionalParams additional params provided from client side. They will be placed into url as name,value pair
     * @return modified Url with real parameter values.
     */
    public String replaceUrlParams(String url, Map<String, String> additionalParams) {
        // Custom keys are applied before the built-in tags, so a key equal to a built-in tag
        // overrides it. Keys match literally, not as regex. url and every value must be non-null,
        // or String.replace throws NullPointerException. With overlapping keys, the result depends
        // on the map's iteration order.
        for (String key: additionalParams.keySet()) {
            url = url.replace(key, additionalParams.get(key));
        }
        return replaceUrlParams(url);
    }

    public final String getHttpParamReplacement(String paramName) {
        // unknown parameters are left unchanged
        String result = paramName;
        // The provider is fetched once per call, even for tags that do not use it.
        ProductConfigProvider productConfigProvider = getProvider(ProductConfigProvider.class);
        if (paramName.equals("[[user]]")) {
            result = getUser();
        } else if (paramName.equals("[[productCode]]")) {
            result = getProductCode(productConfigProvider);
        } else if (paramName.equals("[[language]]")) {
            result = getProductLanguage();
        } else if (paramName.equals("[[languageId]]")) {
            result = getProductLocaleId();
        } else if (paramName.equals("[[country]]")) {
            result = getDeviceCountry();
        } else if (paramName.equals("[[googleAccount]]")) {
            result = getComponent(Accounts.class).getUserEmail();
        } else if (paramName.equals("[[resellerId]]")) {
            result = productConfigProvider.getValue(CommonProductConfig2.RESELLER_ID);
        } else if (paramName.equals("[[partnerId]]")) {
            result = String.valueOf(productConfigProvider.getValue(CommonProductConfig2.PARTNER_ID));
        } else if (paramName.equals("[[appVersion]]")) {
            result = BuildInfo.getBuildVersion();
        } else if (paramName.equals("[[appCode]]")) {
            result = String.valueOf(productConfigProvider.getValue(CommonProductConfig2.APPLICATION_ID));
        }

        return result;
    }

    /**
     * User name of the current license if premium features are active
     * @return user name, or empty string if premium features are not active
     */
    public final String getUser() {
        // Without an active premium feature set, [[user]] becomes an empty string rather than
        // staying in the URL.
        return getProvider(LicensingProvider.class).isPremiumFeatureSetActive() ?
                getProvider(LicensingProvider.class).getCurrentLicenseCredentials().getUsername() : "";
    }

    public final String getProductCode(ProductConfigProvider productConfigProvider) {
        // The product code is always taken for PREMIUM, whatever feature set is current.
        return String.valueOf(productConfigProvider.getProductConfig(CommonProductConfig2.class)
                .productCode(FeatureSet.PREMIUM));
    }

    /**
     * Language code of the application that is displayed
     * @return product language code
     */
    public final String getProductLanguage() {
        return LanguagesHelper.getProductLanguageCode(getComponent(LocalizationServiceModule.class)
                .getActiveLanguageCode());
    }

    /**
     * Locale id of the application language that is displayed
     * @return product locale id
     */
    public final String getProductLocaleId() {
        return String.valueOf(LanguagesHelper.getProductLocaleId(getComponent(LocalizationServiceModule.class)
                .getActiveLanguageCode()));
    }

    /**
     * Device's country code
     * @return device country
     */
    public String getDeviceCountry() {
        return getComponent(DeviceInfo.class).getDeviceCountry();
    }

}
