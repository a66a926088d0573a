package app.antivirus;

import cp0.p_2;
import app.model.b_2;
import services.ServiceComponent;
import settings.SettingsRepository;

/**
 * The current level is cached in levelSubject and seeded from stored settings when the store is
 * constructed. Later changes must go through updateLevel, or the cache and the settings will drift
 * apart.
 */
public class ProtectionLevelStore implements ServiceComponent {
    public final b_2<ProtectionLevel> levelSubject;
    public final SettingsRepository settings;

    public ProtectionLevelStore(SettingsRepository settings) {
        this.settings = settings;
        levelSubject = b_2.V0(loadLevel());
    }

    public ProtectionLevel loadLevel() {
        // A stored id that matches no level resolves to EVERYWHERE, not DISABLED.
        int levelId = (Integer) settings.get(RealTimeProtectionSettings.realTimeProtectionLevel);
        return ProtectionLevel.fromLevelId(levelId);
    }

    public p_2<ProtectionLevel> asObservable() {
        return levelSubject;
    }

    public void updateLevel(ProtectionLevel level) {
        // Both settings are written before subscribers are notified. A listener that reads
        // settings back sees the on/off flag and the level id already in step.
        settings.set(AntivirusSettings.realTimeProtection, level.getLevelId() != ProtectionLevel.DISABLED.getLevelId());
        settings.set(RealTimeProtectionSettings.realTimeProtectionLevel, level.getLevelId());
        levelSubject.onNext(level);
    }
}
