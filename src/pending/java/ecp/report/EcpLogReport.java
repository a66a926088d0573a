/*
 * Rotating file logger for ECP traffic. write works out an operation name and a formatted response
 * for each record, stores them in the public fields, and then passes the record to the base
 * logger. formatDetails renders a record's params as text. It uses a structured layout when the
 * "Message" param is a ResultSink, and otherwise a raw layout that takes its response text from
 * rawResponse. Every write overwrites both fields, so formatting only matches the fields after
 * write has run for that same record.
 */
package ecp.report;

import com.quanorix.logger.Type;

import androidx.annotation.NonNull;

import app.log.file.RotatingFileLogger;

import com.quanorix.core.annotation.api.qualifier.BuildVersionName;
import com.quanorix.next.hilt.qualifier.LogsDirectory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import com.quanorix.utilities.StringUtils;
import app.logging.LogRedactor;
import app.request.AccountRequest;
import kotlin.time.Clock;
import ecp.protocol.EcpResponses;
import ecp.xml.EcpCommand;
import logs.LogRecord;
import com.quanorix.logger.loggerv2.Logger;
import message.CommandGroup;
import message.ResponseEntry;
import message.ResultItem;
import message.ResultSink;
import parser.JsonBuilder;
import parser.JsonFormatOptions;
import parser.JsonParser;

public class EcpLogReport extends RotatingFileLogger {


    /**
     * Value returned by getName2: "unknown", an action name, or a command name plus error code,
     * depending on which step of write last set it.
     */
    public String operationName;
    /**
     * Response text for the raw layout. It is null unless a String response was parsed, or it
     * holds the params map as text when parsing threw.
     */
    public String rawResponse;

    @Inject
    public EcpLogReport(@BuildVersionName @NonNull String buildVersion,
                        @LogsDirectory @NonNull File logsDirectory,
                        @NonNull Clock client) {
        super(buildVersion, logsDirectory, client);
    }

    @Override
    public String getBaseName() {
        return "ecp";
    }

    @Override
    public String getName2() {
        return operationName;
    }

    @Override
    public void write(LogRecord logRecord) {
        // Set from the request message first, so a name exists even when the response is not
        // parsable text.
        operationName = resolveOperationName(logRecord);
        // Cleared so that the previous record's response is never shown for this one.
        rawResponse = null;

        try {
            // A Response that is absent or not a String leaves both fields as set above.
            parseResponseXml(logRecord.getParams().get("Response"));
        } catch (Exception e) {
            // On any parse failure the whole params map becomes the response text, so the raw
            // layout still has content to print.
            rawResponse = logRecord.getParams().toString();
            Logger.asError()
                    .set(getClass())
                    .set(e)
                    .set("properties", rawResponse)
                    .log("31f197ef0531b7c1328e9849efed1651c544d4f3b8d3b873938de81efe8f0c47");
        }
        // Runs last, so any read of getName2 or rawResponse during the base write sees this
        // record's values.
        super.write(logRecord);
    }

    /**
     * rawResponse is assigned before parseCommandName runs; if that call throws, write's catch
     * replaces rawResponse with the params text.
     */
    public final void parseResponseXml(Object responseXml) throws IOException {
        if (responseXml instanceof String) {
            JsonBuilder parsed = JsonParser
                    .parse(new ByteArrayInputStream(((String) responseXml).getBytes()));
            rawResponse = parsed.format(new JsonFormatOptions(true, true, true, false, "\t"));
            operationName = parseCommandName(parsed);
        }
    }

    @Override
    public StringBuilder formatDetails(LogRecord record) {
        StringBuilder details = new StringBuilder();

        Map<Object, Object> params = record.getParams();
        // A record without params produces an empty builder.
        if (params != null) {
            appendRequestAndDuration(details, params);
            appendMessageOrRequest(details, params);
        }

        return details;
    }

    public final void appendRequestAndDuration(StringBuilder details, Map<Object, Object> params) {
        Object requestObj = params.get("Request");
        if (requestObj instanceof AccountRequest) {
            appendSeatInfo(details, params, (AccountRequest) requestObj);
        }

        // The duration is divided by 1000 for display, so 1500 prints as 1.5; a missing value
        // prints as 63.0.
        Long duration = (Long) params.get("Duration");
        details
                .append("\n")
                .append("Time spent: ")
                .append(duration != null ? duration / 1000f : 63f);
    }

    public static void appendSeatInfo(StringBuilder details, Map<Object, Object> params,
                                      AccountRequest request) {
        // Writes a blank line and the SeatId, and adds a DebugTag line only when the request has a
        // label.
        if (request != null) {
            details.append("\n");
            details.append("\n");
            details.append("SeatId: ").append(request.getSeatId());
            if (request.getLabel() != null) {
                details.append("\n");
                details.append("DebugTag: ").append(request.getLabel());
            }
        }
    }

    public final void appendMessageOrRequest(StringBuilder details, Map<Object, Object> params) {
        Object messageObj = params.get("Message");
        // The structured layout needs the message object; any other type, including null, takes
        // the raw layout.
        if (messageObj instanceof ResultSink) {
            appendMessageDetails(details, params, (ResultSink) messageObj);
        } else {
            appendRawFallback(details, params);
        }
    }

    public final void appendRawFallback(StringBuilder details, Map<Object, Object> params) {
        // The Request param is cast to String and redacted. The response part prints rawResponse
        // from the latest write, which can be null.
        details
                .append("\n")
                .append("\n")
                .append("Request:")
                .append("\n")
                .append(LogRedactor.redact((String) params.get("Request")))
                .append("\n")
                .append("\n")
                .append("Response:")
                .append("\n")
                .append(rawResponse);
    }

    /**
     * The request text is redacted, but the response text is printed as is, with "null" when there
     * is no Response param. An Error section is added only when the error text is non-empty.
     */
    public static void appendMessageDetails(StringBuilder details,
                                            Map<Object, Object> params,
                                            ResultSink request) {
        String message = request.getText();
        message = LogRedactor.redact(message);
        details
                .append("\n")
                .append("\n")
                .append("Request:")
                .append("\n")
                .append(message);

        ResultSink response = (ResultSink) params.get("Response");
        details
                .append("\n")
                .append("\n")
                .append("Response:")
                .append("\n")
                .append(response != null ? response.getText() : "null");

        String error = (String) params.get("Error");
        if (!StringUtils.isNullOrEmpty(error)) {
            details
                    .append("\n")
                    .append("\n")
                    .append("Error: ")
                    .append(error);
        }
    }

    /**
     * Builds "action_result"; for example, action "Sync" with result "OK" gives "Sync_OK". Without
     * a result it gives the bare action name, and it gives "unknown" when there is no message, no
     * groups, or an empty action name.
     */
    public final String resolveOperationName(LogRecord logRecord) {
        Object messageObj = logRecord.getParams().get("Message");
        ResultSink request = messageObj instanceof ResultSink ? (ResultSink) messageObj : null;
        if (request == null || request.getGroups().isEmpty()) {
            return "unknown";
        }

        String actionName = getLastAction(request).getName();
        if (StringUtils.isNullOrEmpty(actionName)) {
            return "unknown";
        }

        String result = getResultText(logRecord);
        if (StringUtils.isNullOrEmpty(result)) {
            return actionName;
        }

        return StringUtils.format(false, "%s_%s", actionName, result);
    }

    /**
     * Picks the last item of the last group, or EcpCommand.EMPTY when there are no groups or the
     * last group has no items.
     */
    public static ResultItem getLastAction(ResultSink request) {
        ResultItem lastAction = EcpCommand.EMPTY;
        List<CommandGroup> groups = request.getGroups();
        if (!groups.isEmpty()) {
            CommandGroup lastGroup = groups.get(groups.size() - 1);
            List<ResultItem> items = lastGroup.getItems();
            if (!items.isEmpty()) {
                lastAction = items.get(items.size() - 1);
            }
        }
        return lastAction;
    }

    /**
     * Returns a value only when the response has a success status and an AccountRequest param is
     * present, by asking that request for the entry that matches the response.
     */
    public static String getResultText(LogRecord logRecord) {
        ResultSink response = (ResultSink) logRecord.getParams().get("Response");
        if (response != null && response.getStatus() != null && response.getStatus().isSuccess()) {
            AccountRequest request = (AccountRequest) logRecord.getParams().get("Request");
            if (request != null) {
                ResponseEntry finding = request.getResponse(response);
                if (finding != null) {
                    return finding.getValue();
                }
            }
        }

        return null;
    }

    /**
     * Walks the container, command, response and code nodes in turn; the error code text defaults
     * to an empty string.
     */
    public static String parseCommandName(JsonBuilder parsedXml) {
        JsonBuilder container = EcpResponses.findNode(parsedXml, "ecp:container");
        JsonBuilder command = EcpResponses.findNode(container, "ecp:command");
        JsonBuilder response = EcpResponses.findNode(command, "ecp:response");
        JsonBuilder errorNode = EcpResponses.findNode(response, "code");
        String errorCode = EcpResponses.readTextOrDefault(errorNode, "");
        String commandName = (String) command.get("name");
        String message = commandName;

        // The code is appended with no separator, so "Login" with code "12" gives "Login12"; a
        // code of "0" or an empty code leaves just the name.
        if (!"0".equals(errorCode)) {
            message = message + errorCode;
        }

        Logger.asType(Type.VERBOSE).set(EcpRequestsHistory.class)
                .set("Command", commandName).set("Error code", errorCode).log("");

        return message;
    }
}
