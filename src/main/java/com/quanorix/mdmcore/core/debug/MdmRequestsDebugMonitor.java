/*
 * Writes one debug file per MDM exchange. Outgoing requests record a timestamp, payload, HTTP
 * status, error number and exceptions, and incoming server messages record their XML. File names
 * combine a prefix ("W_" outgoing, "R_" incoming), a label from getRequestId and an "_err" suffix
 * when an error number is present, and getNextFile picks the file from that name.
 */
package com.quanorix.mdmcore.core.debug;

import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.debugmonitor.MultipleFileDebugMonitorBase;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.logs.MDMEventLogBuilder;
import com.quanorix.mdmcore.core.logs.MDMExclusionHitsAggregatedLog;
import com.quanorix.mdmcore.core.logs.MDMLogBuilderBase;
import com.quanorix.mdmcore.core.logs.MDMScanLogBuilder;
import com.quanorix.mdmcore.core.logs.MDMThreatLogBuilder;
import com.quanorix.mdmcore.core.requests.base.ClientResponse;
import com.quanorix.mdmcore.core.requests.base.MDMStatusType;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.clientcommands.ClientCommand;
import com.quanorix.mdmcore.core.requests.clientcommands.DownloadProfileRequest;
import com.quanorix.utilities.StringUtils;

import java.net.HttpURLConnection;

public class MdmRequestsDebugMonitor extends MultipleFileDebugMonitorBase {

    /**
     * Maps the log builder subclass to a fixed label, with "undefined" for any other builder.
     */
    public static String getLogId(MDMLogBuilderBase poSender) {
        String lsRequestId = "undefined";

        if(poSender instanceof MDMScanLogBuilder) {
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
     * A ClientCommand first takes its message type, and the chain below can overwrite it. A
     * ClientResponse key is the first three characters of its status type joined to the server
     * task id, so status "ABCDEF" and task id "X" give "ABC_X". Requests matching no type keep "".
     */
    public static String getRequestId(MdmRequestBase poSender) {
        String lsRequestId = "";
        if (poSender instanceof ClientCommand) {
            lsRequestId = ((ClientCommand) poSender).getMessageType();
        }

        if (poSender instanceof ClientResponse) {
            ClientResponse cmdMessage = ((ClientResponse) poSender);
            //generate key
            lsRequestId = StringUtils.format(false,"%s_%s", cmdMessage.getStatusType().substring(0, 3),
                    cmdMessage.getServerTask().getServerTaskId());
        } else if (poSender instanceof MDMLogBuilderBase) {
            lsRequestId = getLogId((MDMLogBuilderBase)poSender);
        } else if (poSender instanceof MDMStatusType) {
            lsRequestId = ((MDMStatusType)poSender).getStatusType();
        } else if (poSender instanceof DownloadProfileRequest) {
            lsRequestId = "DownloadProfile";
        }
        return lsRequestId;
    }

    public void trackRequest(MdmRequestBase poSender, String postData, String httpResponse, String errorNumber, int httpStatus,  String exceptions ) {

        StringBuilder builder = new StringBuilder();
        builder.append("Timestamp: ").append(DebugMonitorBase.formatDateAndTime(System.currentTimeMillis())).append("\n");

        builder.append("Request:\n").append(postData);
        builder.append("\n\nHttpResponse:\n").append(httpStatus);
        builder.append("\n\nError:\n").append(errorNumber);
        builder.append("\n\nExceptions:\n").append(exceptions);

        // The response body is written only when the status is not 200 or the request is a profile
        // download, so a successful ordinary request omits it.
        if (HttpURLConnection.HTTP_OK != httpStatus || poSender instanceof DownloadProfileRequest) {
            builder.append("\n\nResponse:\n").append(httpResponse);
        }

        // For example, label "ScanLog" with error "5" gives "W_ScanLog_err", and a null or empty
        // error gives "W_ScanLog".
        writeDataToFile("W_" + getRequestId(poSender) + (StringUtils.isNullOrEmpty(errorNumber) ? "" : "_err"), builder);
    }

    /**
     * The base class getNextFile resolves the name to a file, and logFileEvent writes the text
     * there.
     */
    public final void writeDataToFile(String fileName, StringBuilder builder) {
        logFileEvent(getNextFile(fileName), builder.toString());
    }

    /**
     * Used for messages received from the server; the caller supplies the label after "R_".
     */
    public void trackRequest(String requestId, MdmMessage message) {
        StringBuilder builder = new StringBuilder();
        builder.append("Timestamp: ").append(DebugMonitorBase.formatDateAndTime(System.currentTimeMillis())).append("\n");
        builder.append("ServerRequest:\n").append(message.toXmlString());
        writeDataToFile("R_" + requestId, builder);
    }

    @Override
    public String getDebugMonitorId() {
        return "mdm_requests";
    }
}
