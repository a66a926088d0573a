/*
 * Keeps in-memory counters for server tasks and outgoing MDM requests, and renders them as a text
 * snapshot together with the still-running tasks stored in settings and the unsent requests stored
 * in a database. trackSentRequest is the entry point: it sends a ClientResponse to trackTask and
 * labels every other request for trackRequest. The public fields are the state shared by the
 * tracking methods and the report methods, and resetStatistics zeroes all of it except the start
 * time. buildSnapshot emits three sections in a fixed order, each followed by a separator line.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.commontools.common.DataSize;
import com.quanorix.debugmonitor.MemoryDebugMonitorBase;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.databases.MDMUnsentRequestsDatabase;
import com.quanorix.mdmcore.core.entities.MDMUnsentRequestData;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.logs.MDMEventLogBuilder;
import com.quanorix.mdmcore.core.logs.MDMExclusionHitsAggregatedLog;
import com.quanorix.mdmcore.core.logs.MDMLogBuilderBase;
import com.quanorix.mdmcore.core.logs.MDMScanLogBuilder;
import com.quanorix.mdmcore.core.logs.MDMThreatLogBuilder;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;
import com.quanorix.mdmcore.core.requests.base.MDMStatusType;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.logs.MDMUnsentRequest;
import com.quanorix.mdmcore.core.settings.SettingKey;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Statistika posielanych requestov a statistika o serverových
 * taskoch (antivirove, antitheft...)
 *
 */
public class MDMStatisticsDebugMonitor extends MemoryDebugMonitorBase {

    /**
     * Set when this monitor is constructed; getAppRunTime measures elapsed milliseconds from it,
     * and resetStatistics does not touch it.
     */
    public long m_appStartTime = System.currentTimeMillis();

    /**
     * Incremented only the first time trackTask sees a task's unique identifier.
     */
    public int m_totalReceivedTasks;

    /**
     * Incremented by trackTask for every RECEIVED result, so a task reported as RECEIVED twice
     * counts twice.
     */
    public int m_totalConfirmedTasks;

    /**
     * Incremented by trackTask for every ACKNOWLEDGED result.
     */
    public int m_totalFinishedTasks;

    /**
     * Incremented by trackTask for every ERROR result.
     */
    public int m_totalFinishedWithErrorTasks;

    /**
     * Incremented by trackRequest only after the payload was built, so a request whose payload
     * throws raises its per-label m_total but not this total.
     */
    public int m_totalSentLogs;

    /**
     * Sum of String.length() of each payload, which counts UTF-16 characters rather than encoded
     * bytes.
     */
    public long m_totalSentDataInBytes;

    /**
     * Keyed by the task's unique identifier; each value holds the task id and every non-null
     * result in arrival order.
     */
    public Map<String, ServerTaskData> m_serverTasks = new HashMap<String, ServerTaskData>();

    /**
     * Keyed by the label trackSentRequest picks, such as "ScanLog", a status type or "NULL".
     */
    public Map<String, RequestData> m_logRequests = new HashMap<String, RequestData>();

    @Override
    public String getDebugMonitorId() {
        return "mdm_runtime_statistics";
    }

    @Override
    public void buildSnapshot(StringBuilder destinationBuilder) {
        // The order is task and request statistics, then unfinished tasks, then unsent requests.
        destinationBuilder.append(generateServerTasksLog());
        destinationBuilder.append("\n------------------------------------------------------------------\n");

        destinationBuilder.append(generateMDMUnfinishedServerTasksLog());
        destinationBuilder.append("\n------------------------------------------------------------------\n");

        destinationBuilder.append(generateMDMunsentRequestsLog());
        destinationBuilder.append("\n------------------------------------------------------------------\n");
    }

    /**
     * Concatenates the running-task lists of six settings keys in the order shown, and prints the
     * count and each task's server task id; empty lists simply give "Count:0".
     */
    public String generateMDMUnfinishedServerTasksLog(){
        // get data from settings
        List<ServerTask> tasks = new LinkedList<ServerTask>(SettingsHelper.getList(SettingKey.MDM_ANTIVIRUS_RUNNING_SERVER_TASKS));
        tasks.addAll(SettingsHelper.getList(SettingKey.MDM_ACTIVATION_RUNNING_SERVER_TASKS));
        tasks.addAll(SettingsHelper.getList(SettingKey.MDM_ANTITHEFT_RUNNING_SERVER_TASKS));
        tasks.addAll(SettingsHelper.getList(SettingKey.MDM_APPS_INSTALL_RUNNING_SERVER_TASKS));
        tasks.addAll(SettingsHelper.getList(SettingKey.MDM_POLICY_RUNNING_SERVER_TASKS));
        tasks.addAll(SettingsHelper.getList(SettingKey.MDM_UPDATER_RUNNING_SERVER_TASKS));

        StringBuilder builder = new StringBuilder();
        builder.append("------UNFINISHED SERVER TASKS------" + "\n");
        builder.append("Count:" + tasks.size() + "\n");
        for (ServerTask task : tasks){
            builder.append("Action name:" + task.getServerTaskId() + "\n");
        }

        Logger.verbose(MDMStatisticsDebugMonitor.class, "Mdm unsent requests", "\n", builder.toString());
        return builder.toString();
    }

    public String generateMDMunsentRequestsLog(){

        // get data from database

        MDMUnsentRequestsDatabase mdmUnsentRequestsDB = new MDMUnsentRequestsDatabase();
        // The database is opened only to read all items and is closed before any formatting.
        mdmUnsentRequestsDB.open();

        List<MDMUnsentRequestData> mdmUnsentRequests = mdmUnsentRequestsDB.getAllItems();

        mdmUnsentRequestsDB.close();

        StringBuilder builder = new StringBuilder();
        builder.append("---------UNSENT REQUESTS----" + "\n");
        builder.append("Count:" + mdmUnsentRequests.size() + "\n");

        // Sorts by status log type, with null or empty types treated as "" so they come first;
        // Collections.sort is stable, so requests of equal type keep their database order.
        Collections.sort(mdmUnsentRequests, new Comparator<MDMUnsentRequestData>() {
            @Override
            public int compare(MDMUnsentRequestData o1, MDMUnsentRequestData o2) {
                String typeA = !StringUtils.isNullOrEmpty(o1.getStatusLogType()) ? o1.getStatusLogType() : "";
                String typeB = !StringUtils.isNullOrEmpty(o2.getStatusLogType()) ? o2.getStatusLogType() : "";
                return typeA.compareTo(typeB);
            }
        });

        // The index is the position after sorting, not an identifier stored in the database.
        int i = 0;
        for (MDMUnsentRequestData data : mdmUnsentRequests){
            builder.append("Index:" + i + ", type: "+ data.getStatusLogType() +"\n");
            i++;
        }
        Logger.verbose(MDMStatisticsDebugMonitor.class, "Mdm unsent requests", "\n", builder.toString());
        return builder.toString();
    }

    public String generateServerTasksLog() {
        StringBuilder builder = new StringBuilder();
        long runTime = getAppRunTime();

        // Seconds are dropped; for example 90061000 ms gives 90061000/86400000 = 1 day, 25 % 24 =
        // 1 hour and 1501 % 60 = 1 minute, printed as "1d 01h 01m".
        String appRunTime = "Application running time: " + StringUtils.format("%dd %02dh %02dm\n\n",
                (runTime / (1000 * 60 * 60 * 24)), (runTime / (1000 * 60 * 60)) % 24, (runTime / (1000 * 60)) % 60);
        builder.append(appRunTime);
        String statistics = getServerTaskStatistics();
        builder.append(statistics);
        builder.append("\n------------------------------------------------------------------\n");
        statistics = getServerRequestsStatistics();
        builder.append(statistics);

        return builder.toString();
    }

    public final long getAppRunTime() {
        long appStopTime = System.currentTimeMillis();
        return appStopTime - m_appStartTime;
    }

    public final String getServerRequestsStatistics() {

        StringBuilder builder = new StringBuilder();
        builder.append("----SERVER REQUESTS STATISTICS-----\n");
        builder.append(StringUtils.format(false,"Total sent request: %d\n", m_totalSentLogs));
        builder.append(String.format("%s\n", getTotalSentData(m_totalSentDataInBytes)));
        // HashMap iteration order is unspecified, so request labels appear in no fixed order.
        for (Map.Entry<String, RequestData> r : m_logRequests.entrySet()) {
            builder.append(String.format("Request Id: %s\nCount: %s\n", r.getKey(), r.getValue().m_total));
            builder.append(getTotalSentData(r.getValue().m_totalSentDataInBytes));
            builder.append("\n\n");
        }
        return builder.toString();
    }

    /**
     * GIGABYTES, MEGABYTES and KILOBYTES get their suffix, and any other unit falls through to
     * "B".
     */
    public static String getSizeUnitString(DataSize.SizeUnitType sizeUnit) {
        switch (sizeUnit) {
            case GIGABYTES:
                return "GB";
            case MEGABYTES:
                return "MB";
            case KILOBYTES:
                return "KB";
            default:
                return "B";
        }
    }

    public final String getServerTaskStatistics() {
        StringBuilder builder = new StringBuilder();
        builder.append("------SERVER TASKS STATISTICS--------\n");
        builder.append(String
                .format("Total received tasks: %d\nTotal confirmed tasks: %d\nTotal finished tasks: %d\nTotal finish with error tasks: %d\n\n",
                        m_totalReceivedTasks, m_totalConfirmedTasks, m_totalFinishedTasks, m_totalFinishedWithErrorTasks));
        // Same unspecified HashMap order; each task prints its id, its unique identifier and one
        // line per recorded result.
        for (Map.Entry<String, ServerTaskData> t : m_serverTasks.entrySet()) {
            builder.append(String.format("Task name: %s\nTask UUID: %s\n", t.getValue().m_taskName, t.getKey()));
            for (ServerTask.TaskResults result : t.getValue().m_taskResult) {
                builder.append(String.format("Task result: %s\n", result.getName()));
            }
            builder.append("\n");
        }

        return builder.toString();
    }

    /**
     * DataSize chooses the size string and unit, and this method only appends the matching suffix.
     */
    public final String getTotalSentData(long sentData) {
        DataSize data = new DataSize(sentData);
        return StringUtils.format("Total sent data: %s %s", data.getSizeString(), getSizeUnitString(data.getUnit()));
    }

    /**
     * Clears both maps and all counters so tracking starts over, while the run time keeps counting
     * from construction.
     */
    public void resetStatistics() {
        m_serverTasks.clear();
        m_logRequests.clear();

        m_totalReceivedTasks = 0;
        m_totalConfirmedTasks = 0;
        m_totalFinishedTasks = 0;
        m_totalFinishedWithErrorTasks = 0;
        m_totalSentLogs = 0;
        m_totalSentDataInBytes = 0;
    }

    /********************************************************************************************************************
     * MDM Requests tracking
     ********************************************************************************************************************/

    public void trackSentRequest(MdmRequestBase request) {
        // The instanceof checks run in order, so a request matching several types is handled by
        // the first match; a ClientResponse goes only to task tracking and never to the request
        // totals.
        if (request instanceof ClientResponse) {
            trackTask(((ClientResponse)request).getServerTask());
        } else if (request instanceof MDMLogBuilderBase) {
            trackRequest(request, getLogId((MDMLogBuilderBase)request));
        } else if (request instanceof MDMStatusType) {
            trackRequest(request, ((MDMStatusType)request).getStatusType());
        } else if (request instanceof MDMUnsentRequest) {
            // The label comes from the wrapped request data; a null type becomes a null key, which
            // HashMap accepts.
            trackRequest(request, ((MDMUnsentRequest)request).getRequestData().getStatusLogType());
        } else {
            // Every request that matches none of the types above is grouped under the single label
            // "NULL".
            trackRequest(request, "NULL");
        }
    }

    /**
     * Maps the log builder subclass to a fixed label, and any other builder gets "undefined".
     */
    public final String getLogId(MDMLogBuilderBase poSender) {
        String lsRequestId = "undefined";

        if (poSender instanceof MDMScanLogBuilder) {
            lsRequestId = "ScanLog";
        } else if (poSender instanceof MDMThreatLogBuilder) {
            lsRequestId = "ThreatLog";
        } else if (poSender instanceof MDMEventLogBuilder) {
            lsRequestId = "EventLog";
        } else if (poSender instanceof MDMExclusionHitsAggregatedLog) {
            lsRequestId = "ExclusionHitsAggregatedLog";
        }

        return lsRequestId;
    }

    /**
     * A first sighting counts the task as received and stores its id, and later sightings only
     * append results. A null result is neither stored nor counted. Example: a task first sent with
     * RECEIVED raises received and confirmed to 1, and a later ACKNOWLEDGED raises finished to 1
     * and leaves the list as [RECEIVED, ACKNOWLEDGED].
     */
    public final void trackTask(ServerTask serverTask) {
        ServerTaskData cachedTask = m_serverTasks.get(serverTask.getUniqueIdentifier());
        ServerTask.TaskResults results = serverTask.getTaskResult();

        if (cachedTask != null) {
            if (results != null) {
                cachedTask.m_taskResult.add(results);
            }
        } else {
            m_totalReceivedTasks++;
            ServerTaskData newTask = new ServerTaskData();
            newTask.m_taskName = serverTask.getServerTaskId();
            if (results != null) {
                newTask.m_taskResult.add(results);
            }
            m_serverTasks.put(serverTask.getUniqueIdentifier(), newTask);
        }

        if (results != null) {
            switch (results) {
                case RECEIVED:
                    m_totalConfirmedTasks++;
                    break;
                case ACKNOWLEDGED:
                    m_totalFinishedTasks++;
                    break;
                case ERROR:
                    m_totalFinishedWithErrorTasks++;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The entry is created and counted before the payload is built. The raw request is used when
     * present, otherwise the message's XML. Any exception is logged verbosely and swallowed, so
     * tracking never fails the caller.
     */
    public final void trackRequest(MdmRequestBase poSender, String psRequestId) {
        try {
            RequestData requestData = m_logRequests.get(psRequestId);

            if (requestData == null) {
                requestData = new RequestData();
                m_logRequests.put(psRequestId, requestData);
            }

            requestData.m_total++;

            String lsPostData;
            if (poSender.buildRawRequest() == null) {
                lsPostData = poSender.buildMessage().toXmlString();
            } else {
                lsPostData = poSender.buildRawRequest();
            }

            requestData.m_totalSentDataInBytes += lsPostData.length();
            m_totalSentLogs++;
            m_totalSentDataInBytes += lsPostData.length();
        } catch (Exception e) {
            Logger.verbose(MDMStatisticsDebugMonitor.class, "trackRequest ex: ", e);
        }
    }

    /**
     * The private constructor means only this monitor creates task entries.
     */
    public static class ServerTaskData {
        public String m_taskName;
        public List<ServerTask.TaskResults> m_taskResult = new LinkedList<ServerTask.TaskResults>();

        private ServerTaskData() {}
    }

    /**
     * Per-label request count and payload length, also created only by this monitor.
     */
    public static class RequestData {
        public int m_total;
        public long m_totalSentDataInBytes;

        private RequestData() {}
    }
}
