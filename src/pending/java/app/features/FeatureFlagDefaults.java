/*
 * Adds more boolean flags and one label string as static ConfigOption entries on top of
 * FeatureConfigDefaults. The superclass constructor runs first and binds all the inherited
 * options. This constructor then binds each new option to its own key, so both sets of values can
 * be read from the same instance.
 */
package app.features;

import app.config6.SettingsParser;

import app.options.ConfigOption;

public abstract class FeatureFlagDefaults extends FeatureConfigDefaults {
    /**
     * Declared final, unlike the inherited options, so these references cannot be reassigned to
     * other option objects.
     */
    public static final ConfigOption gridLayoutOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    /**
     * Bound below but has no matching field in FeatureFlags; promoOption and tutorialOption are
     * the same.
     */
    public static final ConfigOption inlineHintOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption darkThemeOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption swipeOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption pinOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption syncOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption notifyOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    /**
     * This option and tutorialOption are the only ones in this class that default to true.
     */
    public static final ConfigOption promoOption = new ConfigOption(Boolean.class, Boolean.TRUE);
    public static final ConfigOption tutorialOption = new ConfigOption(Boolean.class, Boolean.TRUE);
    public static final ConfigOption cacheWarmupOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption retryOnFailOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption wifiOnlyOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption cellularAllowedOption = new ConfigOption(Boolean.class, Boolean.FALSE);
    public static final ConfigOption sourceLabelOption = new ConfigOption(String.class, "");

    public FeatureFlagDefaults(SettingsParser settingsParser) {
        super(settingsParser);
        bindBoolean(gridLayoutOption, "ebab9e1b-7669-47c7-8ff4-c17e00ef3928");
        bindBoolean(inlineHintOption, "1dcfcfda-fdbb-4152-a9d2-547390263051");
        bindBoolean(darkThemeOption, "b4f37fc3-3322-4065-ba21-3974d31dad0d");
        bindBoolean(pinOption, "a4618a69-200d-4ac5-b07a-07c17598d3fc");
        bindBoolean(swipeOption, "7746631e-0273-4ce6-b1d9-99c5f496b2db");
        bindBoolean(syncOption, "29ddc90a-f168-4373-abb7-d71d7d485b79");
        bindBoolean(notifyOption, "7c3760d7-a4eb-45d0-a35e-124341788f5c");
        bindBoolean(promoOption, "6dccee40-b7a3-48e2-a83a-5539318b11ab");
        bindBoolean(tutorialOption, "9a6bd178-4972-420e-a9ef-9d4b8de63260");
        bindBoolean(cacheWarmupOption, "e97422bc-ec7b-4ccf-a770-8c08005c83ec");
        bindBoolean(retryOnFailOption, "51609bdf-8191-4f15-b289-8d1a6a068368");
        bindBoolean(wifiOnlyOption, "7d22d288-9573-4231-92a3-b0e6602e6f8f");
        bindBoolean(cellularAllowedOption, "fad3fc51-3912-44d2-b771-872edad20f82");
        bindString(sourceLabelOption, "66f2cce5-8128-495d-aad0-070b8792f789");
    }
}
