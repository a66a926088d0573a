/*
 * Registers the same settings keys as FeatureConfig, but as typed ConfigOption entries instead of
 * final fields. Each option is a static object with a type and a default. The constructor passes
 * most options, each with its key, to bindLong, bindString or bindBoolean. Where the raw setting
 * must first be split or converted, it stores a computed value with setValue instead. Values are
 * read back with getValue, as the level getters do for period, window and delay. Because the
 * options are static, every instance shares the same option objects, and the constructor's order
 * matters where one option's default comes from another option's value.
 */
package app.features;

import app.config6.LicenseType;
import app.config6.SettingsParser;

import app.data.ConfigEntry;

import app.locator.LocatorService;

import com.quanorix.utilities.StringUtils;

import app.options.ConfigBase;
import app.options.ConfigOption;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public abstract class FeatureConfigDefaults extends ConfigBase implements LocatorService {
    /**
     * The Long, String, Boolean or List class given to each option must match what the constructor
     * stores and what the getters cast to. The level getters unbox to long, so a period, window or
     * delay option holding another type would fail there with ClassCastException.
     */
    public static ConfigOption premiumPeriodOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption premiumDelayOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption premiumWindowOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption standardPeriodOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption standardDelayOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption standardWindowOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption labelOption = new ConfigOption(String.class, "");
    public static ConfigOption retryCountOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption versionCodeOption = new ConfigOption(Long.class, 33620737L);
    public static ConfigOption releaseChannelOption = new ConfigOption(String.class, "GA");
    public static ConfigOption optOutOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption enabledStepsOption = new ConfigOption(String.class, "1;3;5;6;8;9");
    public static ConfigOption betaEnabledOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption debugEnabledOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption previewEnabledOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption allowOfflineOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption userGroupOption = new ConfigOption(String.class, "");
    public static ConfigOption endpointOption = new ConfigOption(String.class, "");
    public static ConfigOption fallbackEndpointOption = new ConfigOption(String.class, "");
    public static ConfigOption shadowModeOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption verboseOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    /**
     * List-typed options are never bound to a key directly; the constructor fills them with
     * setValue after splitting the semicolon string.
     */
    public static ConfigOption blockedIdsOption = new ConfigOption(List.class, Collections.EMPTY_LIST);
    public static ConfigOption prefixOption = new ConfigOption(String.class, "");
    /**
     * Bound in the constructor but has no matching field in FeatureConfig; the same holds for the
     * three extra flag options.
     */
    public static ConfigOption miscOption = new ConfigOption(String.class, "");
    public static ConfigOption suffixOption = new ConfigOption(String.class, "");
    public static ConfigOption autoRenewOption = new ConfigOption(Boolean.class, Boolean.TRUE);
    /**
     * The FALSE declared here is not what a missing key produces. The constructor sets this option
     * from a number read with a default of 1, so an absent key gives true.
     */
    public static ConfigOption cacheEnabledOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption hiddenIdsOption = new ConfigOption(List.class, Collections.EMPTY_LIST);
    public static ConfigOption strictOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption tagOption = new ConfigOption(String.class, "");
    public static ConfigOption showBannerOption = new ConfigOption(Boolean.class, Boolean.TRUE);
    public static ConfigOption allowedIdsOption = new ConfigOption(List.class, Collections.EMPTY_LIST);
    public static ConfigOption analyticsEnabledOption = new ConfigOption(Boolean.class, Boolean.TRUE);
    public static ConfigOption adsDisabledOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption extraFlagOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption timeoutOption = new ConfigOption(Long.class, 0L);
    public static ConfigOption legacyModeOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption compactLayoutOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption placeholderOption = new ConfigOption(String.class, "N/A");
    public static ConfigOption helpUrlOption = new ConfigOption(String.class, "");
    public static ConfigOption extraFlagTwoOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static ConfigOption extraFlagThreeOption = new ConfigOption(Boolean.class, Boolean.FALSE);

    /**
     * ConfigBase is built first with the parser. The later steps also use the parser directly for
     * the list reads and the numeric flag read.
     */
    public FeatureConfigDefaults(SettingsParser settingsParser) {
        super(settingsParser);
        bindLong(premiumPeriodOption, "118b1777-f6ed-4f24-a8c1-c496f9ec2cac");
        bindLong(premiumDelayOption, "1b63a0af-f4bf-47a6-b32f-d6aef4b86844");
        bindLong(premiumWindowOption, "29ef5cad-d7f9-46dc-98ca-599e96ea9a19");
        bindLong(standardDelayOption, "ecea2f5f-542d-415c-b2c1-39425749f3c1");
        bindLong(standardWindowOption, "6e0f59fd-3e33-4993-a35f-cf12cb0955e5");
        bindLong(standardPeriodOption, "80eb1a60-cd26-471c-bbaa-e59fe532c108");
        bindString(labelOption, "d3a8eaad-a8d9-423d-81ae-f6a01deba218");
        bindLong(retryCountOption, "300a5e07-d95d-4d34-8640-f9de80575b63");
        bindLong(versionCodeOption, "9bfb54e4-2ebb-4b6c-a085-f9082e9a761b");
        bindString(releaseChannelOption, "6bdd8273-3c48-4f73-aabc-82ab7990a677");
        bindBoolean(betaEnabledOption, "4afd0a91-7d6d-43de-92af-a8d179a9b0fd");
        bindBoolean(debugEnabledOption, "0dc8240e-2372-446a-8ef9-97c76570c7ca");
        bindBoolean(previewEnabledOption, "fa9eaeed-0f89-41ce-b935-04fcc8d48d61");
        // Read as a string with an empty default and then split, so a missing key stores an empty
        // LinkedList, not the option's EMPTY_LIST default.
        setValue(allowedIdsOption, splitList(settingsParser.getString("cc372503-ac78-4ec6-af6b-53687c0eee2d", "")));
        bindBoolean(optOutOption, "2c4de269-9a6e-4c6e-8b7c-ba4b6c1992a9");
        bindBoolean(autoRenewOption, "0de5db22-01bf-462c-a633-1b7381a3df29");
        // Stored as a number; any non-zero value counts as enabled.
        setValue(cacheEnabledOption, settingsParser.getLong("f8ca4548-5bba-44f6-954e-3dd8f75e049a", 1L).longValue() != 0);
        bindString(endpointOption, "b0086d4d-1a24-4b17-8ec9-32877c9796dd");
        // The fallback endpoint defaults to the primary endpoint.
        fallbackEndpointOption.setDefault((String) getValue(endpointOption));
        bindString(fallbackEndpointOption, "0b356a29-f325-40c3-8670-6de077fddb70");
        // Splits the string and converts the pieces with ConfigEntry.parseEntries, the same way
        // FeatureConfig fills blockedIds.
        setValue(blockedIdsOption, ConfigEntry.parseEntries(splitList(settingsParser.getString("cae49144-8304-4d82-9b43-7f10d62e760a", ""))));
        bindBoolean(shadowModeOption, "1211531a-d78e-40b0-af2f-58384197b74a");
        bindBoolean(verboseOption, "5757264e-7a83-4fd8-8ee9-c3759c135f9e");
        bindBoolean(strictOption, "97dc5fbe-c860-4395-a2f2-5ad0a8d74404");
        bindString(tagOption, "bce1c4e2-7f69-4b51-b67a-f4333490ba9b");
        bindString(prefixOption, "fc0e1e6a-3f81-4802-8b04-72a56f14317e");
        bindString(miscOption, "0074ab70-5fe9-45fe-9bce-402c7a7d9305");
        bindString(suffixOption, "161e1d12-b61e-4e35-843f-c5f40889073c");
        bindString(enabledStepsOption, "33b79203-9917-4054-b81e-cb5b22d9aebe");
        bindBoolean(allowOfflineOption, "1ab5b8b4-e715-4d70-a9f1-b913f96c1da4");
        setValue(hiddenIdsOption, splitList(settingsParser.getString("f12c51d4-5b8c-4be9-bfac-74e114c89ab6", "")));
        bindBoolean(showBannerOption, "a7691f0a-6554-4e72-9334-6ad4d74b75fb");
        bindString(userGroupOption, "7ac51bd0-af50-424a-8257-169bf1666f07");
        bindBoolean(analyticsEnabledOption, "feed0277-ee52-4521-aaf0-31438518de2f");
        bindBoolean(adsDisabledOption, "b76aee97-411e-418a-b76e-39d6f23b2b4a");
        bindBoolean(extraFlagOption, "5a20569b-c0fb-4af0-adbe-916c5f736a89");
        bindLong(timeoutOption, "dec20b0c-54ae-466b-8e9f-39eb8f59387c");
        bindBoolean(legacyModeOption, "a0d497e9-8c7d-4811-a033-0c8201f3b5ee");
        bindBoolean(compactLayoutOption, "6cdd5376-c6bc-4593-9e88-6d83da0deaa4");
        bindString(placeholderOption, "98e98de3-7745-4171-82ca-dd142ddebc7b");
        bindString(helpUrlOption, "7cc722b5-8e33-4547-bbd1-286a383a8b48");
        bindBoolean(extraFlagTwoOption, "2ad7943f-aeff-4213-a1eb-4def69b10402");
        bindBoolean(extraFlagThreeOption, "a1051126-63a2-44a2-b3d4-f1f387517751");
    }

    public long getPeriodForLevel(LicenseType licenseType) {
        // PREMIUM selects the premium option; every other level, null included, selects the
        // standard option. The cast requires the stored value to be a Long.
        return ((Long) getValue(licenseType == LicenseType.PREMIUM ? premiumPeriodOption : standardPeriodOption)).longValue();
    }

    public long getWindowForLevel(LicenseType licenseType) {
        return ((Long) getValue(licenseType == LicenseType.PREMIUM ? premiumWindowOption : standardWindowOption)).longValue();
    }

    public long getDelayForLevel(LicenseType licenseType) {
        // Makes the same choice as FeatureConfig.getDelayForLevel, but reads the option values
        // instead of final fields.
        return ((Long) getValue(licenseType == LicenseType.PREMIUM ? premiumDelayOption : standardDelayOption)).longValue();
    }

    public SettingsParser.SettingsNode getSetting(String key) {
        // Goes to the parser returned by getSettings, so keys without an option can still be read.
        return getSettings().getNode(key);
    }

    // Splits a semicolon-separated value, skipping blank entries.
    public LinkedList splitList(String text) {
        LinkedList linkedList = new LinkedList();
        // Works like FeatureConfig.splitList: "x;;y" becomes [x, y], and empty input becomes an
        // empty list.
        for (String part : text.split(";")) {
            if (!StringUtils.isNullOrEmpty(part)) {
                linkedList.add(part);
            }
        }
        return linkedList;
    }
}
