/*
 * Declares six options with defaults and binds each to a settings key through the parent class,
 * and getStoredText reads one string from a settings group. The keys and defaults are the same
 * ones FeatureSettings reads from the parser, so both classes describe one set of values.
 */
package app.modules2;

import app.config6.SettingsParser;
import app.features.FeatureFlagDefaults;
import app.options.ConfigOption;

import com.quanorix.framework.proguard.NotShrinkable;

public class ConfigSettings extends FeatureFlagDefaults {
    public ConfigOption settingOne;
    public ConfigOption settingTwo;
    public ConfigOption settingThree;
    public ConfigOption settingFour;
    public ConfigOption settingFive;
    public ConfigOption settingText;

    @NotShrinkable
    public ConfigSettings(SettingsParser parser) {
        super(parser);
        // Options are built before binding so each bind call receives a real object rather than
        // null; only settingFive starts as true.
        settingOne = new ConfigOption(Boolean.class, Boolean.FALSE);
        settingTwo = new ConfigOption(Boolean.class, Boolean.FALSE);
        settingThree = new ConfigOption(Boolean.class, Boolean.FALSE);
        settingFour = new ConfigOption(Boolean.class, Boolean.FALSE);
        settingFive = new ConfigOption(Boolean.class, Boolean.TRUE);
        settingText = new ConfigOption(String.class, "");
        bindOption(settingOne, "39908b9d-5739-4edb-b28d-383f429a5645");
        bindOption(settingTwo, "b5a0f7e3-42c5-40d1-8588-c47189627719");
        bindOption(settingThree, "ab8b0b84-a7bf-4e78-b52d-4b50730a3d19");
        bindOption(settingFour, "286bf52c-02af-457e-ab7f-798ce0b17cc4");
        bindOption(settingFive, "091b1cd3-22ea-4a0f-918e-2d05dccc7660");
        bindTextOption(settingText, "156ebb6e-7688-426a-9ad2-49b596fc18cd");
    }

    public String getStoredText() {
        // With no group node the result is an empty string, the same fallback handed to the child
        // lookup.
        SettingsParser.SettingsNode settingsGroup = getNode("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");
        if (settingsGroup != null) {
            return settingsGroup.getChildStringOr("978b3745-4801-4270-8824-a77ea9db3080", "");
        }
        return "";
    }
}
