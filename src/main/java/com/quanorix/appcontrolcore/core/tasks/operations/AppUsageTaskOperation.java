/*
 * Describes one request to AppUsageTask: an operation code, an optional event to report the result
 * with, and whichever inputs that code needs. Static factories build each kind of request and set
 * only the fields it uses. Interval fields left at -1 fall back to defaults when read: an unset
 * start means time zero, and an unset end means the current time when the getter is called.
 * AppUsageTask stores query results back into m_result.
 */
package com.quanorix.appcontrolcore.core.tasks.operations;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.UsageLogItem;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.framework.commands.EventCodeItem;

import java.util.List;

public class AppUsageTaskOperation {

    /**
     * AppUsageTask handles each of these codes in its switch.
     */
    public static enum OperationCode {
        GET_OUT_OF_COMPLIANCE_APPS_USAGE, GET_ALL_APPS_USAGE_BY_HOURS, GET_ONE_APP_USAGE_BY_HOURS, ADD_NEW_LOGS, DB_MAINTENANCE
    }

    /**
     * Null for the addNewLogs and maintainDatabase requests.
     */
    public final EventCodeItem m_resultEvent;
    public final OperationCode m_operationCode;

    //inputs
    public List<UsageLogItem> m_input;

    public List<ApplicationCompliance> m_outOfComplianceList;
    public String m_packageName;

    /**
     * -1 marks an unset bound. The getters turn any negative value, not just -1, into a default.
     */
    public long m_startInterval = -1;
    public long m_endInterval = -1;

    //results
    public List<UsageLogItem> m_result;

    public AppUsageTaskOperation(EventCodeItem resultEvent, OperationCode operationCode) {
        m_resultEvent = resultEvent;
        m_operationCode = operationCode;
    }

    /**
     * Operation reading application usage since the given time,
     * without the logs of the listed out-of-compliance apps.
     * 
     * @param resultEvent event to report the result with
     * @param startTimestamp start of the interval
     * @param outOfComplianceList apps whose logs are filtered out
     * @return operation to run
     */
    public static AppUsageTaskOperation getOutOfComplianceAppsUsage(EventCodeItem resultEvent, long startTimestamp, List<ApplicationCompliance> outOfComplianceList) {
        // The end bound is left unset, so the query runs up to the time getEndInterval is read.
        AppUsageTaskOperation taskOperation = new AppUsageTaskOperation(resultEvent, OperationCode.GET_OUT_OF_COMPLIANCE_APPS_USAGE);
        taskOperation.setStartInterval(startTimestamp);
        taskOperation.setOutOfComplianceList(outOfComplianceList);

        return taskOperation;
    }

    public static AppUsageTaskOperation getAllAppsByHourUsage(EventCodeItem resultEvent, long startTimestamp, long endTimestamp) {
        AppUsageTaskOperation taskOperation = new AppUsageTaskOperation(resultEvent, OperationCode.GET_ALL_APPS_USAGE_BY_HOURS);
        taskOperation.setStartInterval(startTimestamp);
        taskOperation.setEndInterval(endTimestamp);

        return taskOperation;
    }

    /**
     * Like getOutOfComplianceAppsUsage, this leaves the end bound open; only the start and the
     * package narrow the query.
     */
    public static AppUsageTaskOperation getOneAppUsage(EventCodeItem resultEvent, String packageName, long startTimestamp) {
        AppUsageTaskOperation taskOperation = new AppUsageTaskOperation(resultEvent, OperationCode.GET_ONE_APP_USAGE_BY_HOURS);
        taskOperation.setPackageName(packageName);
        taskOperation.setStartInterval(startTimestamp);

        return taskOperation;
    }

    public static AppUsageTaskOperation addNewLogs(List<UsageLogItem> logs) {
        // Passes a null result event; only the logs are set.
        AppUsageTaskOperation taskOperation = new AppUsageTaskOperation(null, OperationCode.ADD_NEW_LOGS);
        taskOperation.setInputData(logs);

        return taskOperation;
    }

    public static AppUsageTaskOperation maintainDatabase() {
        // Carries no inputs; the task computes its own cutoff from the current time.
        AppUsageTaskOperation taskOperation = new AppUsageTaskOperation(null, OperationCode.DB_MAINTENANCE);

        return taskOperation;
    }

    public OperationCode getCode() {
        return m_operationCode;
    }

    public long getEndInterval() {
        // The time is read afresh on each call, so two calls can return different values.
        // AppUsageTask reads it once per query.
        if (m_endInterval < 0L) {
            //switch back to our default
            return AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds();
        }

        return m_endInterval;
    }

    public List<UsageLogItem> getInputData() {
        return m_input;
    }

    public List<ApplicationCompliance> getOutOfComplianceList() {
        return m_outOfComplianceList;
    }

    public String getPackageName() {
        return m_packageName;
    }

    public List<UsageLogItem> getResult() {
        return m_result;
    }

    public EventCodeItem getResultEvent() {
        return m_resultEvent;
    }

    public long getStartInterval() {
        // A negative start becomes 0, so the query covers all stored history up to the end bound.
        if (m_startInterval < 0L) {
            //switch back to our default
            return 0L;
        }

        return m_startInterval;
    }

    public final void setEndInterval(long endInterval) {
        m_endInterval = endInterval;
    }

    public final void setInputData(List<UsageLogItem> input) {
        m_input = input;
    }

    public void setOutOfComplianceList(List<ApplicationCompliance> outOfComplianceList) {
        m_outOfComplianceList = outOfComplianceList;
    }

    public void setPackageName(String packageName) {
        m_packageName = packageName;
    }

    public void setResult(List<UsageLogItem> result) {
        m_result = result;
    }

    public final void setStartInterval(long startInterval) {
        m_startInterval = startInterval;
    }
}
