/*
 * Executes usage-log operations against the application usage database. Each call dispatches on
 * the operation code to add log items, query usage for a time interval, or delete old logs. It
 * then attaches the operation itself as the task result. getDb opens the database lazily on first
 * use and keeps it in m_db for later commands on the same task.
 */
package com.quanorix.appcontrolcore.core.tasks;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.appcontrolcore.core.database.ApplicationUsageLogDatabase;
import com.quanorix.appcontrolcore.core.tasks.operations.AppUsageTaskOperation;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.database.DatabaseRegister;
import com.quanorix.commoncore.core.taskworker.TaskWithCommands;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppUsageTask extends TaskWithCommands<AppUsageTaskOperation> {

    /**
     * Set on the first getDb call; any code using the database should go through getDb so that it
     * is opened.
     */
    public ApplicationUsageLogDatabase m_db;

    @Override
    public boolean processCommand(AppUsageTaskOperation operation) {
        boolean result = true;

        switch (operation.getCode()) {

            case ADD_NEW_LOGS:
                // Reads getInputData, which only the addNewLogs factory sets; a null list would
                // throw here.
                for (UsageLogItem item : operation.getInputData()) {
                    getDb().addItem(item);
                }
                break;

            case GET_OUT_OF_COMPLIANCE_APPS_USAGE:
                List<UsageLogItem> usage = getDb().getUsageByApp(operation.getStartInterval(), operation.getEndInterval());
                // The out-of-compliance list narrows the result. For example, usage for a, b and c
                // with b out of compliance yields only the entries for a and c.
                usage = filterNonBlockedApps(usage, operation.getOutOfComplianceList());
                operation.setResult(usage);
                break;

            case GET_ALL_APPS_USAGE_BY_HOURS:
                List<UsageLogItem> usage2 = getDb().getUsageByAppByHours(operation.getStartInterval(), operation.getEndInterval());
                operation.setResult(usage2);
                break;

            case GET_ONE_APP_USAGE_BY_HOURS:
                List<UsageLogItem> usage3 = getDb().getUsageByOneAppByHours(operation.getPackageName(), operation.getStartInterval(), operation.getEndInterval());
                operation.setResult(usage3);
                break;

            case DB_MAINTENANCE:
                // The cutoff below subtracts 2592000000 ms, which is 30 × 24 × 3600 × 1000, from
                // the device's current time.
                Tools tools = AndroidApiServiceManager.get(Tools.class);

                // keep logs of the last 30 days
                getDb().deleteOldLogs(tools.getTimeInMiliseconds() - 2592000000L);
                break;

            default:
                Logger.error(AppUsageTask.class, "processCommand() unknown operation code");
                // The operation is still set as the result below, even when the code is unknown.
                result = false;
                break;
        }

        setResult(operation);

        return result;
    }

    /**
     * Filter out application logs of out-of-compliance apps
     * 
     * @param usageList
     *            application usage logs to filter
     * 
     * @param outOfCompliance
     *            List of out-of-compliance apps
     * 
     * @return list without the logs of out-of-compliance apps
     */
    public final List<UsageLogItem> filterNonBlockedApps(List<UsageLogItem> usageList, List<ApplicationCompliance> outOfCompliance) {
        // In this case it returns the caller's list itself rather than a copy.
        if (outOfCompliance == null || outOfCompliance.isEmpty()) {
            // nothing to filter
            return usageList;
        }

        List<UsageLogItem> filtered = new ArrayList<>();

        // Extract list of package names of out-of-compliance apps
        List<String> bannedAppsPackageNames = new ArrayList<>();
        for (ApplicationCompliance appCompliance : outOfCompliance) {
            bannedAppsPackageNames.add(appCompliance.getPackageName());
        }

        for (UsageLogItem usageItem : usageList) {
            // List.contains is a linear scan, so the cost grows with the number of usage entries
            // times the number of banned packages.
            if (!bannedAppsPackageNames.contains(usageItem.getPackageName())) {
                filtered.add(usageItem);
            }
        }

        return filtered;
    }

    /**
     * @return Usage database
     */
    public final ApplicationUsageLogDatabase getDb() {
        if (m_db == null) {
            m_db = DatabaseRegister.getDatabase(ApplicationUsageLogDatabase.class);
            m_db.open();
        }

        return m_db;
    }
}
