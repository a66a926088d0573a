/*
 * Runs usage requests against a local usage log database that is opened only when first needed.
 * execute casts its argument to UsageRequest, and handleRequest switches on the request type to
 * insert logs, read usage for all apps or for one app, or delete old entries. Results are written
 * back onto the request. publishResult runs for every type, unknown ones included, before the
 * status is returned.
 */
package app.packages;

import app.base.BaseTask;
import app.control.AppControlInfo;
import app.control.AppControlRecord;
import app.database.DaoRegistry;
import app.debug.DebugLog;
import app.services.ServiceLocator;
import app.usage.UsageRequest;

import device2.TimeProvider;

import usage.UsageLogDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Open local application usage database and either add new log records to database, read
 * properly filtered logs or delete obsolete logs.
 *
 */
public class AppUsageHandler extends BaseTask {
    /**
     * Stays null until getDatabase first runs; after that it holds the opened database so that it
     * is reused.
     */
    public UsageLogDatabase logDatabase;

    @Override
    public boolean execute(Object o) {
        return handleRequest((UsageRequest) o);
    }

    /**
     * Filters out the app list excluding list of filter apps.
     * @param appList source list
     * @param filter exclude list
     * @return filtered list
     */
    public final List excludeListed(List appList, List<AppControlInfo> filter) {
        if (filter == null || filter.isEmpty()) {
            // A null or empty filter returns the caller's list instance itself, not a copy.
            return appList;
        }
        List result = new ArrayList();

        List<String> strs = new ArrayList<>();
        for (AppControlInfo info : filter) {
            strs.add(info.getDetails());
        }
        // A record is kept when its name matches no filter's details string; with filter details
        // ["a"] and records named a and b, only b is kept.
        for (AppControlRecord record : ((List<AppControlRecord>) appList)) {
            if (!strs.contains(record.getName())) {
                result.add(record);
            }
        }
        return result;
    }

    public final UsageLogDatabase getDatabase() {
        if (logDatabase == null) {
            // The database is fetched from the registry and opened once; later calls skip both
            // steps while the field stays set.
            logDatabase = (UsageLogDatabase) DaoRegistry.getInstance(UsageLogDatabase.class);
            logDatabase.open();
        }
        return logDatabase;
    }

    /**
     * Execute the request wrapped in {@link UsageRequest}.
     */
    public boolean handleRequest(UsageRequest task) {
        boolean status = true;
        switch (task.getType()) {
            case ADD_NEW_LOGS:
                for (Object o : (List) task.getLogs()) {
                    getDatabase().insertUsage((AppControlRecord) o);
                }
                break;
            case GET_OUT_OF_COMPLIANCE_APPS_USAGE:
                List apps = getDatabase().getAppUsage(task.getSinceTime(), task.getRetentionPeriod());
                // The apps on the request act as the exclude list, so usage for those apps is
                // dropped from the result.
                task.setComplianceApps(excludeListed(apps, task.getApps()));
                break;
            case GET_ONE_APP_USAGE_BY_HOURS:
                task.setComplianceApps(getDatabase().getUsageForApp(task.getAppPackage(),
                        task.getSinceTime(), task.getRetentionPeriod()));
                break;
            case DB_MAINTENANCE:
                UsageLogDatabase db = getDatabase();
                TimeProvider timeProvider = (TimeProvider) ServiceLocator.get(TimeProvider.class);
                // Delete usage logs older than 30 days.
                long timeThreshold = timeProvider.getServerTime() - (1000L * 60 * 60 * 24 * 30);
                db.deleteOlderThan(timeThreshold);
                break;
            default:
                DebugLog.log(AppUsageHandler.class, "fe08e025be90069093745c98665087ffb89cae11d1f7e39e2f7f218916c3d106");
                // An unknown type returns false, but the request is still published below.
                status = false;
        }
        publishResult(task);
        return status;
    }
}
