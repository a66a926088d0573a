/*
 * Runs version-gated upgrade steps: below 5 it sets the stored protection level from the real-time
 * protection setting, and below 6 it migrates legacy detection keys.
 */
package app.antivirus2;

import app.antivirus.AntivirusSettings;
import app.antivirus.ProtectionLevel;
import app.antivirus.ProtectionLevelStore;

import app.antivirus.settings.LegacyDetectionMigration;

import app.base2.BaseServiceHolder;

import app.viewmodel.ViewModelFactoryDelegate;

public class AppUpgradeHandler extends BaseServiceHolder implements ViewModelFactoryDelegate {

    public AppUpgradeHandler() {
    }

    @Override
    public void upgrade(int i, int i2) {
        // The two checks are independent, so i=4 runs both steps, i=5 runs only the migration, and
        // 6 or more runs neither; i2 is not read.
        if (i < 5) {
            updateDownloadsSetting();
        }

        if (i < 6) {
            ((LegacyDetectionMigration) getFeature(LegacyDetectionMigration.class)).migrateLegacyKeys();
        }
    }

    public final void updateDownloadsSetting() {
        // A null setting counts as off, so it yields DISABLED rather than DOWNLOADS.
        ProtectionLevel level = Boolean.TRUE.equals(getService().getSetting(AntivirusSettings.realTimeProtection)) ?
                ProtectionLevel.DOWNLOADS : ProtectionLevel.DISABLED;

        ((ProtectionLevelStore) getFeature(ProtectionLevelStore.class)).updateLevel(level);
    }
}
