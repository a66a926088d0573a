/*
 * Describes one request to a usage component: a RequestType plus only the fields that type needs.
 * The static builders set the matching fields: logs for ADD_NEW_LOGS, package and start time for
 * one-app usage, start time and app list for out-of-compliance, nothing for maintenance. They
 * leave the rest null, or the start time at -1.
 */
package app.usage;

import com.quanorix.framework.commands.EventCodeItem;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;

import java.util.List;


public class UsageRequest {

    public enum RequestType {
        GET_OUT_OF_COMPLIANCE_APPS_USAGE,
        GET_ONE_APP_USAGE_BY_HOURS,
        ADD_NEW_LOGS,
        DB_MAINTENANCE;

        /**
         * Builds a new array on each call, holding all four constants in declaration order.
         */
        public static RequestType[] allTypes() {
            return new RequestType[]{
                    GET_OUT_OF_COMPLIANCE_APPS_USAGE,
                    GET_ONE_APP_USAGE_BY_HOURS,
                    ADD_NEW_LOGS,
                    DB_MAINTENANCE
            };
        }
    }

    public final RequestType type;
    public final EventCodeItem source;
    public List logs;
    public List apps;
    public List complianceApps;
    public String appPackage;
    /**
     * -1 marks an unset start time; getSinceTime reports any negative value as 0.
     */
    public long sinceTime = -1;

    public static UsageRequest newAddLogsRequest(List logs) {
        // Log and maintenance requests carry no source, so getSource returns null for them.
        UsageRequest usageRequest = new UsageRequest(null, RequestType.ADD_NEW_LOGS);
        usageRequest.setLogs(logs);
        return usageRequest;
    }

    public static UsageRequest newOneAppUsageRequest(EventCodeItem source, String appPackage, long sinceTime) {
        UsageRequest usageRequest = new UsageRequest(source, RequestType.GET_ONE_APP_USAGE_BY_HOURS);
        usageRequest.setAppPackage(appPackage);
        usageRequest.setSinceTime(sinceTime);
        return usageRequest;
    }

    public static UsageRequest newOutOfComplianceRequest(EventCodeItem source, long sinceTime, List apps) {
        UsageRequest usageRequest = new UsageRequest(source, RequestType.GET_OUT_OF_COMPLIANCE_APPS_USAGE);
        usageRequest.setSinceTime(sinceTime);
        usageRequest.setApps(apps);
        return usageRequest;
    }

    public static UsageRequest newDbMaintenanceRequest() {
        return new UsageRequest(null, RequestType.DB_MAINTENANCE);
    }

    public UsageRequest(EventCodeItem source, RequestType type) {
        this.source = source;
        this.type = type;
    }

    public RequestType getType() {
        return type;
    }

    /**
     * Not taken from this request: the value comes from the Tools API on each call, so it does not
     * depend on any field set here.
     */
    public long getRetentionPeriod() {
        return ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
    }

    public List getLogs() {
        return logs;
    }

    public List getApps() {
        return apps;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public List getComplianceApps() {
        return complianceApps;
    }

    public EventCodeItem getSource() {
        return source;
    }

    /**
     * Clamps to zero: a request built with -5 or left at the default -1 reports 0, while 1000 is
     * returned as is.
     */
    public long getSinceTime() {
        return sinceTime >= 0 ? sinceTime : 0;
    }

    public final void setLogs(List logs) {
        this.logs = logs;
    }

    public void setApps(List apps) {
        this.apps = apps;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    /**
     * No static builder sets complianceApps, so it stays null unless this setter is called.
     */
    public void setComplianceApps(List complianceApps) {
        this.complianceApps = complianceApps;
    }

    public final void setSinceTime(long sinceTime) {
        this.sinceTime = sinceTime;
    }
}
