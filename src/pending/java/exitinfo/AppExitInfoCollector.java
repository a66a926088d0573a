/*
 * Logs why the app's earlier processes ended, on Android releases that record exit reasons. start
 * queries the activity manager off the main thread and drops entries that are not newer than a
 * timestamp kept in settings. Back on the main thread, it logs each remaining entry and stores a
 * new timestamp, so the next start skips what was already logged.
 */
package exitinfo;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.os.Build;

import activation3.Startable;
import com.quanorix.commoncore.core.settings.SettingKey;
import app.wizard.WizardLog;
import io.reactivex.rxjava3.core.Single;
import com.quanorix.commoncore.core.debug.AppRestartsDebugMonitor;
import com.quanorix.framework.settings.SettingsServiceModule;
import telemetry.EventCategory;

import java.util.ArrayList;
import java.util.List;

public class AppExitInfoCollector implements Startable {
    public final SettingsServiceModule prefs;
    public final ActivityManager activityManager;
    public final String packageName;
    public Single subscription;

    public AppExitInfoCollector(SettingsServiceModule prefs, String pkg, ActivityManager am) {
        this.prefs = prefs;
        packageName = pkg;
        activityManager = am;
    }

    /**
     * The comparison is strictly greater, so an exit whose timestamp equals the stored one is
     * treated as already logged.
     */
    public final List filterNewExitInfos(List list) {
        long lastTimestamp = getLastTimestamp();
        List retVal = new ArrayList();
        for (ApplicationExitInfo applicationExitInfo : (List<ApplicationExitInfo>) list) {
            if (applicationExitInfo.getTimestamp() > lastTimestamp) {
                retVal.add(applicationExitInfo);
            }
        }
        return retVal;
    }

    public final List getHistoricalExitReasons() {
        // Pid 0 and a maximum of 0 ask the platform for records from every process of the package,
        // with no limit on the count.
        return filterNewExitInfos(activityManager.getHistoricalProcessExitReasons(packageName, 0, 0));
    }

    public final long getLastTimestamp() {
        return (Long) prefs.get(SettingKey.LAST_APPLICATION_EXIT_REASON_LOGGED_TIME);
    }

    public Single getSubscription() {
        return subscription;
    }

    public final void logExitInfo(ApplicationExitInfo exitInfo) {
        // Every entry gets a verbose log with the whole exit record, whatever its reason.
        Logger.asType(Type.VERBOSE).set(AppRestartsDebugMonitor.class).set("App exit info", exitInfo).log(EventCategory.APP_EXIT_INFO.getName());

        // Log relevant event only for ANRs and CRASHes.
        if (ApplicationExitInfo.REASON_CRASH == exitInfo.getReason()
            || ApplicationExitInfo.REASON_CRASH_NATIVE == exitInfo.getReason()
            || ApplicationExitInfo.REASON_ANR == exitInfo.getReason()) {
            WizardLog.newStepLog()
                .withParam("reason", exitInfo.getReason())
                .withParam("importance", exitInfo.getImportance())
                .send(EventCategory.APP_EXIT_INFO);
        }
    }

    public final void handleExitInfos(List list) {
        for (ApplicationExitInfo exitInfo : (List<ApplicationExitInfo>) list) {
            logExitInfo(exitInfo);
        }
        // With nothing new, the stored timestamp is left unchanged. Otherwise the first entry's
        // timestamp becomes the new mark that filterNewExitInfos compares against on the next
        // start.
        if (!list.isEmpty()) {
            saveLastTimestamp(((ApplicationExitInfo) list.get(0)).getTimestamp());
        }
    }

    public final void saveLastTimestamp(long timestamp) {
        prefs.write(SettingKey.LAST_APPLICATION_EXIT_REASON_LOGGED_TIME, Long.valueOf(timestamp));
    }

    @Override
    public void start() {
        // ApplicationExitInfo exists from API level 30 onward. cache() makes the query run only
        // once, and later subscribers that go through getSubscription receive the same list
        // without another query.
        if (Build.VERSION.SDK_INT >= 30) {
            subscription = Single.fromCallable(() -> {
                return getHistoricalExitReasons();
            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).cache();
            subscription.subscribe(given -> {
                handleExitInfos((List) given);
            });
            return;
        }
        // Older releases get an already-completed empty list, so getSubscription is non-null after
        // start on any release.
        subscription = Single.just(new ArrayList());
    }
}
