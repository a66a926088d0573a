/*
 * Reads five boolean flags and one string from the parser once, at construction, into final
 * fields, using the same keys and defaults that ConfigSettings binds. getInstance3 returns the
 * current configuration cast to this class, and ModuleProvider uses it to decide which modules to
 * start.
 */
package app.modules2;

import app.config6.SettingsParser;
import app.features.FeatureConfig;
import app.features.FeatureFlags;

import com.quanorix.framework.proguard.NotShrinkable;

public class FeatureSettings extends FeatureFlags {
    public final boolean featureOne;
    public final boolean featureTwo;
    public final boolean featureThree;
    public final boolean featureFour;
    public final boolean featureFive;

    public final String settingsText;

    @NotShrinkable
    public FeatureSettings(SettingsParser parser) {
        super(parser);
        featureOne = parser.getBoolean("39908b9d-5739-4edb-b28d-383f429a5645", false);
        featureTwo = parser.getBoolean("b5a0f7e3-42c5-40d1-8588-c47189627719", false);
        featureThree = parser.getBoolean("ab8b0b84-a7bf-4e78-b52d-4b50730a3d19", false);
        featureFour = parser.getBoolean("286bf52c-02af-457e-ab7f-798ce0b17cc4", false);
        // featureFive alone is given true as its default; the other flags get false and the text
        // an empty string.
        featureFive = parser.getBoolean("091b1cd3-22ea-4a0f-918e-2d05dccc7660", true);
        settingsText = parser.getString("156ebb6e-7688-426a-9ad2-49b596fc18cd", "");
    }


    public static FeatureSettings getInstance3() {
        // The cast throws ClassCastException if the current configuration is of another type.
        return (FeatureSettings) FeatureConfig.current();
    }

    public boolean isFeatureFour() {
        return featureFour;
    }
}
