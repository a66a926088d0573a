/*
 * Extends the FeatureConfig snapshot with more flags and a source label. They are read once from
 * the same SettingsParser after the superclass has filled its fields. A missing key reads as
 * false, or as an empty string for the label.
 */
package app.features;

import app.config6.SettingsParser;

public abstract class FeatureFlags extends FeatureConfig {
    public final boolean gridLayoutEnabled;
    public final boolean darkThemeEnabled;
    public final boolean swipeEnabled;
    public final boolean pinEnabled;
    public final boolean syncEnabled;
    public final boolean notifyEnabled;
    public final boolean cacheWarmupEnabled;
    public final boolean retryOnFailEnabled;
    public final String sourceLabel;
    public final boolean wifiOnly;
    public final boolean cellularAllowed;

    public FeatureFlags(SettingsParser settingsParser) {
        super(settingsParser);
        // Uses the constructor argument instead of the inherited config field, which the
        // superclass has already set to the same parser.
        this.gridLayoutEnabled = settingsParser.getBoolean("ebab9e1b-7669-47c7-8ff4-c17e00ef3928", false);
        this.darkThemeEnabled = settingsParser.getBoolean("b4f37fc3-3322-4065-ba21-3974d31dad0d", false);
        this.swipeEnabled = settingsParser.getBoolean("7746631e-0273-4ce6-b1d9-99c5f496b2db", false);
        this.pinEnabled = settingsParser.getBoolean("a4618a69-200d-4ac5-b07a-07c17598d3fc", false);
        this.syncEnabled = settingsParser.getBoolean("29ddc90a-f168-4373-abb7-d71d7d485b79", false);
        this.notifyEnabled = settingsParser.getBoolean("7c3760d7-a4eb-45d0-a35e-124341788f5c", false);
        this.cacheWarmupEnabled = settingsParser.getBoolean("e97422bc-ec7b-4ccf-a770-8c08005c83ec", false);
        this.retryOnFailEnabled = settingsParser.getBoolean("51609bdf-8191-4f15-b289-8d1a6a068368", false);
        this.sourceLabel = settingsParser.getString("66f2cce5-8128-495d-aad0-070b8792f789", "");
        this.wifiOnly = settingsParser.getBoolean("7d22d288-9573-4231-92a3-b0e6602e6f8f", false);
        this.cellularAllowed = settingsParser.getBoolean("fad3fc51-3912-44d2-b771-872edad20f82", false);
    }

    public static FeatureFlags getInstance() {
        // Casts the primary config from FeatureConfig.getInstance; if that object is not a
        // FeatureFlags, the cast throws ClassCastException.
        return (FeatureFlags) FeatureConfig.getInstance();
    }
}
