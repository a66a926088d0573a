/*
 * Holds the current real-time protection level, read from settings once at construction and
 * published through a BehaviorSubject that replays the latest level to each new subscriber.
 * updateLevel writes both the on/off flag and the level id before it emits, so a subscriber that
 * reads settings sees the new values.
 */
package app.antivirus;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import services.ServiceComponent;
import com.quanorix.framework.settings.SettingsServiceModule;

public class ProtectionLevelStore implements ServiceComponent {
    public final BehaviorSubject<ProtectionLevel> levelSubject;
    public final SettingsServiceModule settings;

    public ProtectionLevelStore(SettingsServiceModule settings) {
        this.settings = settings;
        levelSubject = BehaviorSubject.createDefault(loadLevel());
    }

    public ProtectionLevel loadLevel() {
        // The cast relies on the value being an Integer, the key's declared type; the default of 1
        // maps to DOWNLOADS.
        int levelId = (Integer) settings.get(RealTimeProtectionSettings.realTimeProtectionLevel);
        return ProtectionLevel.fromLevelId(levelId);
    }

    public Observable<ProtectionLevel> asObservable() {
        return levelSubject;
    }

    public void updateLevel(ProtectionLevel level) {
        settings.write(AntivirusSettings.realTimeProtection, level.getLevelId() != ProtectionLevel.DISABLED.getLevelId());
        settings.write(RealTimeProtectionSettings.realTimeProtectionLevel, level.getLevelId());
        levelSubject.onNext(level);
    }
}
