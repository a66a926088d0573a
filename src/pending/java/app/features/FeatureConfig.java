/*
 * Builds a fixed snapshot of feature settings. The constructor reads every key from the given
 * SettingsParser once, falls back to a set default for each key, and stores the results in public
 * final fields. Semicolon-separated values become lists through splitList, and the blocked list is
 * also passed through ConfigEntry.parseEntries. The tier getters choose between the premium and
 * standard values of period, window and delay. getInstance reaches the primary instance through
 * the ConfigLoader view model, and the raw parser can still be read through getSetting and
 * getBoolean.
 */
package app.features;

import app.config5.ConfigLoader;

import app.settings.LicenseTier;
import app.config6.LicenseType;
import app.config6.SettingsParser;

import app.data.ConfigEntry;

import com.quanorix.utilities.StringUtils;

import app.viewmodel.ViewModelHolder;

import java.util.LinkedList;
import java.util.List;

public abstract class FeatureConfig {
    /**
     * Kept after construction so getSetting and getBoolean can look up keys that have no field of
     * their own. It is public and not final, so replacing it changes those lookups but none of the
     * fields already read.
     */
    public SettingsParser config;
    public final long premiumPeriod;
    public final long premiumDelay;
    public final long premiumWindow;
    public final long standardDelay;
    public final long standardWindow;
    public final long standardPeriod;
    public final String label;
    public final long retryCount;
    public final long versionCode;
    public final String releaseChannel;
    public final boolean betaEnabled;
    public final boolean debugEnabled;
    public final boolean previewEnabled;
    public final List allowedIds;
    public final boolean optOut;
    public final boolean autoRenew;
    public final boolean cacheEnabled;
    public final String endpoint;
    public final String fallbackEndpoint;
    public final List blockedIds;
    public final boolean shadowMode;
    public final boolean verbose;
    public final boolean strict;
    public final String tag;
    public final String prefix;
    public final String suffix;
    public final String enabledSteps;
    public final boolean allowOffline;
    public final List hiddenIds;
    public final boolean showBanner;
    public final String userGroup;
    public final boolean analyticsEnabled;
    public final boolean adsDisabled;
    public final long timeout;
    public final boolean legacyMode;
    public final boolean compactLayout;
    public final String placeholder;
    public final String helpUrl;

    /**
     * Fields are set here and never reread, so a later change in the parser shows up only through
     * getSetting or getBoolean. The parser must not be null, because the first read dereferences
     * it.
     */
    public FeatureConfig(SettingsParser settingsParser) {
        this.config = settingsParser;
        this.premiumPeriod = settingsParser.getLong("118b1777-f6ed-4f24-a8c1-c496f9ec2cac", 0L).longValue();
        this.premiumDelay = this.config.getLong("1b63a0af-f4bf-47a6-b32f-d6aef4b86844", 0L).longValue();
        this.premiumWindow = this.config.getLong("29ef5cad-d7f9-46dc-98ca-599e96ea9a19", 0L).longValue();
        this.standardDelay = this.config.getLong("ecea2f5f-542d-415c-b2c1-39425749f3c1", 0L).longValue();
        this.standardWindow = this.config.getLong("6e0f59fd-3e33-4993-a35f-cf12cb0955e5", 0L).longValue();
        this.standardPeriod = this.config.getLong("80eb1a60-cd26-471c-bbaa-e59fe532c108", 0L).longValue();
        this.label = this.config.getString("d3a8eaad-a8d9-423d-81ae-f6a01deba218", "");
        this.retryCount = this.config.getLong("300a5e07-d95d-4d34-8640-f9de80575b63", 0L).longValue();
        this.versionCode = this.config.getLong("9bfb54e4-2ebb-4b6c-a085-f9082e9a761b", 33620737L).longValue();
        this.releaseChannel = this.config.getString("6bdd8273-3c48-4f73-aabc-82ab7990a677", "GA");
        this.betaEnabled = this.config.getBoolean("4afd0a91-7d6d-43de-92af-a8d179a9b0fd", false);
        this.debugEnabled = this.config.getBoolean("0dc8240e-2372-446a-8ef9-97c76570c7ca", false);
        this.previewEnabled = this.config.getBoolean("fa9eaeed-0f89-41ce-b935-04fcc8d48d61", false);
        // An absent key yields the empty string, which splitList turns into an empty list rather
        // than null.
        this.allowedIds = splitList(this.config.getString("cc372503-ac78-4ec6-af6b-53687c0eee2d", ""));
        this.optOut = this.config.getBoolean("2c4de269-9a6e-4c6e-8b7c-ba4b6c1992a9", false);
        this.autoRenew = this.config.getBoolean("0de5db22-01bf-462c-a633-1b7381a3df29", true);
        // Stored as a number; any non-zero value counts as enabled.
        this.cacheEnabled = this.config.getLong("f8ca4548-5bba-44f6-954e-3dd8f75e049a", 1L).longValue() != 0;
        this.endpoint = this.config.getString("b0086d4d-1a24-4b17-8ec9-32877c9796dd", "");
        // This must stay after the endpoint read, because the endpoint already loaded is the
        // default here. With the endpoint key set and no fallback key, both fields hold the same
        // value.
        this.fallbackEndpoint = this.config.getString("0b356a29-f325-40c3-8670-6de077fddb70", this.endpoint);
        // Splits first, then passes the string list to ConfigEntry.parseEntries, so blockedIds
        // holds whatever that method returns instead of the raw strings.
        this.blockedIds = ConfigEntry.parseEntries(splitList(this.config.getString("cae49144-8304-4d82-9b43-7f10d62e760a", "")));
        this.shadowMode = this.config.getBoolean("1211531a-d78e-40b0-af2f-58384197b74a", false);
        this.verbose = this.config.getBoolean("5757264e-7a83-4fd8-8ee9-c3759c135f9e", false);
        this.strict = this.config.getBoolean("97dc5fbe-c860-4395-a2f2-5ad0a8d74404", false);
        this.tag = this.config.getString("bce1c4e2-7f69-4b51-b67a-f4333490ba9b", "");
        this.prefix = this.config.getString("fc0e1e6a-3f81-4802-8b04-72a56f14317e", "");
        this.suffix = this.config.getString("161e1d12-b61e-4e35-843f-c5f40889073c", "");
        // Kept as the raw semicolon string, unlike the id lists, so callers must split it
        // themselves.
        this.enabledSteps = this.config.getString("33b79203-9917-4054-b81e-cb5b22d9aebe", "1;3;5;6;8;9");
        this.allowOffline = this.config.getBoolean("1ab5b8b4-e715-4d70-a9f1-b913f96c1da4", false);
        this.hiddenIds = splitList(this.config.getString("f12c51d4-5b8c-4be9-bfac-74e114c89ab6", ""));
        this.showBanner = this.config.getBoolean("a7691f0a-6554-4e72-9334-6ad4d74b75fb", true);
        this.userGroup = this.config.getString("7ac51bd0-af50-424a-8257-169bf1666f07", "");
        this.analyticsEnabled = this.config.getBoolean("feed0277-ee52-4521-aaf0-31438518de2f", true);
        this.adsDisabled = this.config.getBoolean("b76aee97-411e-418a-b76e-39d6f23b2b4a", false);
        this.timeout = this.config.getLong("dec20b0c-54ae-466b-8e9f-39eb8f59387c", 0L).longValue();
        this.legacyMode = this.config.getBoolean("a0d497e9-8c7d-4811-a033-0c8201f3b5ee", false);
        this.compactLayout = this.config.getBoolean("6cdd5376-c6bc-4593-9e88-6d83da0deaa4", false);
        this.placeholder = this.config.getString("98e98de3-7745-4171-82ca-dd142ddebc7b", "N/A");
        this.helpUrl = this.config.getString("7cc722b5-8e33-4547-bbd1-286a383a8b48", "");
    }

    /**
     * Reads straight from the parser and bypasses the fields filled in the constructor.
     */
    public SettingsParser.SettingsNode getSetting(String key) {
        return this.config.getNode(key);
    }

    // Splits a semicolon-separated value, skipping blank entries.
    public LinkedList splitList(String text) {
        LinkedList linkedList = new LinkedList();
        // String.split drops trailing empty pieces and the check below skips inner ones, so
        // "a;;b;" gives [a, b] and "" gives an empty list. A null text would throw
        // NullPointerException here.
        for (String part : text.split(";")) {
            if (!StringUtils.isNullOrEmpty(part)) {
                linkedList.add(part);
            }
        }
        return linkedList;
    }

    public static FeatureConfig getInstance() {
        // Looks up the ConfigLoader view model on every call and returns its primary config; this
        // class caches no instance.
        return ((ConfigLoader) ViewModelHolder.getFactory().getViewModel(ConfigLoader.class)).getPrimaryConfig();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false; the key need not be one of those read in the constructor.
        return this.config.getBoolean(key, false);
    }

    public long getPeriod(LicenseTier tier) {
        // Every tier other than PREMIUM, including null, gets the standard value.
        return tier == LicenseTier.PREMIUM ? this.premiumPeriod : this.standardPeriod;
    }

    public long getWindow(LicenseTier tier) {
        return tier == LicenseTier.PREMIUM ? this.premiumWindow : this.standardWindow;
    }

    public long getDelayForLevel(LicenseType licenseType) {
        // Makes the same choice as getDelay, but is keyed by LicenseType instead of LicenseTier;
        // both return premiumDelay or standardDelay.
        return licenseType == LicenseType.PREMIUM ? this.premiumDelay : this.standardDelay;
    }

    public long getDelay(LicenseTier tier) {
        return tier == LicenseTier.PREMIUM ? this.premiumDelay : this.standardDelay;
    }
}
