/*
 * Stores, per browser package, the time of its last unprotected visit in the
 * unprotectedBrowserVisitSetting list, using TimeSource for the current time.
 */
package antiphishing7;

import app.packageinfo.PackageInfo2;

import app.time.TimeSource;

import com.quanorix.framework.settings.SettingsServiceModule;

import java.util.List;

public class UnprotectedBrowserRepository {
    public final SettingsServiceModule settings;
    public final TimeSource clock;

    public UnprotectedBrowserRepository(SettingsServiceModule settings, TimeSource clock) {
        this.settings = settings;
        this.clock = clock;
    }

    /**
     * Scans the whole list and keeps the last match, so if names repeat the later entry wins.
     * Returns null when nothing matches.
     */
    public PackageInfo2 findEntry(String packageName) {
        PackageInfo2 lastVisit = null;
        for(PackageInfo2 visit : (List<PackageInfo2>) settings.getListItems(AntiphishingSettings.unprotectedBrowserVisitSetting)) {
            if (visit.getPackageName().equals(packageName)) {
                lastVisit = visit;
            }
        }

        return lastVisit;
    }

    /**
     * A new package is appended with listAdd; an existing one gets a new timestamp and is written
     * back with listUpdate. Either way the stored time becomes now, which restarts the seven-day
     * window checked in BrowserBlockingPolicy.
     */
    public void recordVisit(String packageName) {
        PackageInfo2 entry = findEntry(packageName);
        if (entry == null) {
            entry = new PackageInfo2();
            entry.setPackageName(packageName);
            entry.setTimestamp(clock.getCurrentTimeMillis());
            settings.listAdd(AntiphishingSettings.unprotectedBrowserVisitSetting, entry);
            return;
        }

        entry.setTimestamp(clock.getCurrentTimeMillis());
        settings.listUpdate(AntiphishingSettings.unprotectedBrowserVisitSetting, entry);
    }
}
