/*
 * Debug monitor that writes one file per ECP request and response pair. onMessage pulls the last
 * command name and any error code, then writeDebugLog builds the text with generateLogFromRequest
 * and names the file from the command and the outcome. Passwords in request XML are replaced with
 * a Base64 SHA-1 hash before writing.
 */
package com.quanorix.commoncore.core.debug;

import android.util.Base64;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.property.EcpCommand;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpMessage;
import com.quanorix.commontools.common.property.IEcpResponse;
import com.quanorix.debugmonitor.DebugMonitorBase;
import com.quanorix.debugmonitor.MultipleFileDebugMonitorBase;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EcpDebugMonitor extends MultipleFileDebugMonitorBase {
    /**
     * Per-message record; the timestamp is taken when the record is created, not when the request
     * started.
     */
    public static class ECPMessageDebugLog {
        public String m_responseCodeHex = "";
        public String m_command = "";
        public long m_timestamp = 0;
        /**
         * Duration in milliseconds; both text outputs divide by 1000.0, so 1500 prints as 1.5
         * seconds.
         */
        public long m_requestDuration = 0;

        /**
         * Filled by writeDebugLog with the full generated text, not just the XML.
         */
        public String xmlRequestAndResponse;

        public ECPMessageDebugLog() {
            m_timestamp = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            String strTimestamp = DebugMonitorBase.formatDateAndTime(m_timestamp);
            return "Timestamp: " + strTimestamp + "\nCommand: " + m_command + "\nResponse: " + m_responseCodeHex + "\nTime spent: " + m_requestDuration / 1000.0 + "\nRequest:\n" + xmlRequestAndResponse + "\n";
        }
    }

    /**
     * Layout: seat id, timestamp, duration and build version lines, an optional DebugTag line, two
     * blank lines, the request XML, a blank line, the response XML or "null", the message, then
     * the stack frames one per line when present.
     */
    public final StringBuilder generateLogFromRequest(IEcpMessage ecpRequest, IEcpMessage ecpResponse, String message, ECPMessageDebugLog debugLog, StackTraceElement[] stackTrace, EcpRequestBase request) {
        StringBuilder builder = new StringBuilder();
        builder.append("SeatId: ")
                .append(request.getSeatId())
                .append("\n");
        builder.append("Timestamp: ")
                .append(DebugMonitorBase.formatDateAndTime(debugLog.m_timestamp))
                .append("\n");
        builder.append("Time spent: ")
                .append(debugLog.m_requestDuration / 1000.0)
                .append("\n");
        builder.append("Version: ")
                .append(BuildInfo.getBuildVersion())
                .append("\n");

        if (request.getDebugTag() != null) {
            builder.append("DebugTag: ")
                    .append(request.getDebugTag())
                    .append("\n");
        }

        builder.append("\n");
        builder.append("\n");

        String requestXml = ecpRequest.toXml();
        // Hashing applies only when the request reports that it contains a password; otherwise the
        // XML is written as produced.
        if (request.containsPassword()) {
            requestXml = replacePasswordWithHash(requestXml);
        }
        builder.append(requestXml);

        builder.append("\n");
        builder.append("\n");
        builder.append(ecpResponse == null ? "null" : ecpResponse.toXml());
        builder.append("\n");
        builder.append(message);
        if (stackTrace != null) {
            builder.append("\n");
            builder.append("\n");
            for (StackTraceElement stackTraceElement : stackTrace) {
                builder.append(stackTraceElement.toString());
                builder.append("\n");
            }
        }

        return builder;
    }

    /**
     * Picks the last command of the last container; if that container has no commands, it returns
     * EMPTY_COMMAND without searching earlier containers.
     */
    public static IEcpCommand getLastCommandFromMessage(IEcpMessage ecp) {
        IEcpCommand cmd = EcpCommand.EMPTY_COMMAND;
        if (ecp.getContainers().size() > 0) {
            IEcpContainer container = ecp.getContainers().get(ecp.getContainers().size() - 1);
            if (container.getCommands().size() > 0) {
                cmd = container.getCommands().get(container.getCommands().size() - 1);
            }
        }

        return cmd;
    }

    /**
     * Synchronized, so concurrent requests produce whole files one at a time; messages without a
     * request or with no containers are dropped silently.
     */
    synchronized public void onMessage(EcpRequestBase request, IEcpMessage ecpRequest, IEcpMessage ecpResponse, String message, long timeSpent, StackTraceElement[] stackTrace) {
        if (ecpRequest != null && ecpRequest.getContainers().size() > 0) {
            IEcpCommand cmd = getLastCommandFromMessage(ecpRequest);
            String commandStr = cmd.getName();

            // Stays null unless a response exists and the request extracts an error response from
            // it.
            String codeHex = null;
            if (ecpResponse != null) {
                IEcpResponse resp = request.getErrorResponse(ecpResponse);
                if (null != resp) {
                    codeHex = resp.getResponseCodeHex();
                }
            }

            ECPMessageDebugLog messageDebugLog = new ECPMessageDebugLog();
            messageDebugLog.m_command = commandStr;
            messageDebugLog.m_responseCodeHex = codeHex;
            messageDebugLog.m_requestDuration = timeSpent;

            writeDebugLog(ecpRequest, ecpResponse, message, messageDebugLog, stackTrace, request);
        }
    }

    /**
     * The greedy group spans from the first opening tag to the last closing tag on one line, and
     * only that first match is replaced; any failure logs a warning and returns the input
     * unchanged.
     */
    public final String replacePasswordWithHash(String requestXml) {
        try {
            String brackedPassword = "(<passwd>)(.*)(</passwd>)";
            Pattern pattern = Pattern.compile(brackedPassword);
            Matcher matcher = pattern.matcher(requestXml);
            if (matcher.find()) {
                // Hashes the matched text with SHA-1 and encodes it as Base64 on a single line, so
                // the length no longer reveals the password's length.
                String hashedPassword = Base64.encodeToString(CryptoTools.getSha1Hash(matcher.group(2)), Base64.NO_WRAP);
                StringBuilder buffer = new StringBuilder(requestXml);
                buffer.replace(matcher.start(2), matcher.end(2), hashedPassword);
                requestXml = buffer.toString();
            }
        } catch (Throwable ignored) {
            Logger.warning(EcpDebugMonitor.class, "Password replace matching failed!");
        }
        return requestXml;
    }

    public final void writeDebugLog(IEcpMessage ecpRequest, IEcpMessage ecpResponse, String message, ECPMessageDebugLog debugLog, StackTraceElement[] stackTrace, EcpRequestBase request) {
        StringBuilder builder = generateLogFromRequest(ecpRequest, ecpResponse, message, debugLog, stackTrace, request);
        debugLog.xmlRequestAndResponse = builder.toString();

        String fileName;
        // A response with a non-error status is named by command alone; otherwise the error code
        // is appended, so a "GetLicense" failure with code "0x20" is named "GetLicense_0x20".
        if (ecpResponse != null && ecpResponse.getResponse() != null && !ecpResponse.getResponse().isError()) {
            fileName = debugLog.m_command;
        } else {
            fileName = StringUtils.format(false, "%s_%s", debugLog.m_command, debugLog.m_responseCodeHex);
        }
        // getNextFile receives the name derived above, so each outcome of each command gets its
        // own file name base.
        logFileEvent(getNextFile(fileName), builder.toString());
    }

    @Override
    public String getDebugMonitorId() {
        return "ecp_requests";
    }

    /**
     * Returns 50 as this monitor's file limit, as reported to the base class.
     */
    @Override
    public int getMaxFilesCount() {
        return 50;
    }
}
