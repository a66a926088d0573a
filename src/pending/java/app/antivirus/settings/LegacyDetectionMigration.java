/*
 * Moves two old on/off detection flags into the level settings: a flag stored as true becomes the
 * BALANCED level on the matching level key, and the old flag is then removed. Flags that are false
 * or absent stay in place, and the level keys are left untouched.
 */
package app.antivirus.settings;

import com.quanorix.framework.android.IAndroidApi;
import app.settings5.AntivirusSettings;
import detection.DetectionMode;
import settings.SettingFactory;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsServiceModule;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LegacyDetectionMigration implements IAndroidApi {

    public static final Marker EMPTY_MARKER = new Marker(null);

    /**
     * Both legacy keys default to false, so on a store that never had them migrateLegacyKeys
     * changes nothing.
     */
    public static final SettingKeyItem DETECT_UNSAFE_KEY =
            SettingFactory.configurationSetting("ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS", Boolean.class, false);
    public static final SettingKeyItem DETECT_UNWANTED_KEY =
            SettingFactory.configurationSetting("ANTIVIRUS_DETECT_UNWANTED_APPLICATIONS", Boolean.class, false);

    public final SettingsServiceModule settings;

    public LegacyDetectionMigration(final SettingsServiceModule settings) {
        this.settings = settings;
    }

    /**
     * Running it again is harmless, since a migrated flag is gone and its branch is skipped. Each
     * write comes before its removal, so if the process stops in between, the next run writes the
     * same BALANCED value again.
     */
    public void migrateLegacyKeys() {
        if (Boolean.TRUE.equals(this.settings.get(DETECT_UNSAFE_KEY))) {
            this.settings.write(AntivirusSettings.antivirusUnsafeAppsLevel, DetectionMode.BALANCED.getValue());
            this.settings.removeSettingsKey(DETECT_UNSAFE_KEY);
        }

        if (Boolean.TRUE.equals(this.settings.get(DETECT_UNWANTED_KEY))) {
            this.settings.write(AntivirusSettings.antivirusUnwantedAppsLevel, DetectionMode.BALANCED.getValue());
            this.settings.removeSettingsKey(DETECT_UNWANTED_KEY);
        }
    }

    /**
     * Marker holds no state; the DefaultConstructorMarker overload just delegates to the
     * no-argument constructor.
     */
    public static final class Marker {
        public Marker(final DefaultConstructorMarker marker) {
            this();
        }

        public Marker() {
        }
    }
}
