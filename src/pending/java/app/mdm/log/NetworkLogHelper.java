/*
 * Turns MDM network traffic into verbose log entries. Callers pass an ApiRequest or a Task
 * together with the OkHttp request and either the response or the error. The helper maps each one
 * to a readable type name. It reads request and response bodies without consuming them and masks
 * credential headers. Detailed entries go to MdmRequestsDebugMonitor and short ones to
 * MdmRequestsHistoryDebugMonitor. The class keeps no state of its own and exposes one shared
 * INSTANCE.
 */
package app.mdm.log;

import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsDebugMonitor;
import auth.AccessTokenRequest;
import app.devicecode.DeviceCodeRequest;

import app.command3.AcknowledgedMessage;
import app.command3.CommandFormatErrorMessage;
import app.command3.ErrorMessage;
import app.command3.IdleMessage;
import app.command3.ReceivedCommandMessage;

import app.enrollment.AuthenticateRequest;
import app.enrollment.DirectProfileRequest;

import errors.StackTraces;

import license.api.AdminAccountRequest;
import license.api.GetLicensesRequest;
import hub.HubAssociationRequest;

import java.io.IOException;
import java.util.Objects;

import app.license.sync.LicenseDataSender;

import com.quanorix.logger.Type;
import com.quanorix.logger.loggerv2.Logger;
import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import app.command4.PendingCommand;
import pending.PendingState;

import account.token.sync.TokenUpdateRequest;

import app.flow8.Task;

import app.phishing.sync.FilteredWebsitesLog;

/**
 * Writes MDM network requests, responses and failures to the request logs.
 */
final public class NetworkLogHelper {

    public static final NetworkLogHelper INSTANCE = new NetworkLogHelper();
    /**
     * Values that are not a PendingState print through String.valueOf, so null gives "null". A
     * PendingState whose pending item is not a BaseCommand gives "NoPending". Otherwise the result
     * is the command's text.
     */
    public final String pendingStateName(Object pending) {
        String retval = String.valueOf(pending);

        if (pending instanceof PendingState) {

            retval = "NoPending";

            if (((PendingState) pending).getPending() instanceof PendingCommand.BaseCommand) {
                retval = ((PendingCommand.BaseCommand) ((PendingState) pending).getPending()).getText();
            }
        }

        return retval;
    }

    /**
     * Only an IdleMessage with an empty response body is skipped, so polls that find nothing leave
     * no entry. Every other request is logged whatever its body. The response must not be null, or
     * length() throws.
     */
    public final boolean shouldLogResponse(ApiRequest request, String response) {
        return !(request instanceof IdleMessage) || response.length() != 0;
    }

    /**
     * Failed API requests write only a MdmRequestsDebugMonitor entry, with no history entry. Auth headers are
     * masked, and AccessTokenRequest bodies are omitted.
     */
    public final void logRequestFailure(ApiRequest request, Request httpRequest, Throwable theError) {
        Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                .set("Type", this.requestTypeName(request))
                .set("Url", httpRequest.url())
                .set("Request body", this.loggedRequestBody(request, httpRequest))
                .set("Headers", this.maskedHeaders(httpRequest.headers()))
                .set("Exception", StackTraces.toStackTrace(theError))
                .log("");
    }

    /**
     * The checks run in order; known request types get fixed names. Anything else falls back to
     * the class's simple name, so renaming a class changes its logged type.
     */
    public final String requestTypeName(ApiRequest request) {
        String typeName;

        if (request instanceof AccessTokenRequest) {
            typeName = "AccessToken";
        } else if (request instanceof DeviceCodeRequest) {
            typeName = "DeviceCode";
        } else if (request instanceof TokenUpdateRequest) {
            typeName = "UpdatePNSToken";
        } else if (request instanceof IdleMessage) {
            typeName = "CheckForPendingCommands";
        } else if (request instanceof ErrorMessage) {
            typeName = "CommandFailed";
        } else if (request instanceof AcknowledgedMessage) {
            typeName = "CommandFinished";
        } else if (request instanceof ReceivedCommandMessage) {
            typeName = "CommandWasReceived";
        } else if (request instanceof CommandFormatErrorMessage) {
            typeName = "CommandWasUnknown";
        } else {
            typeName = ((Object) request).getClass().getSimpleName();
        }

        return typeName;
    }

    /**
     * Known tasks get fixed names, and every other task logs its class's simple name. A task
     * matching several checks takes the first.
     */
    public final String commandTypeName(Task command) {
        String typeName;

        if (command instanceof AuthenticateRequest) {
            typeName = "CheckIn";
        } else if (command instanceof DirectProfileRequest) {
            typeName = "DownloadProfile";
        } else if (command instanceof LicenseDataSender) {
            typeName = "UsedLicenseLog";
        } else if (command instanceof GetLicensesRequest) {
            typeName = "GetLicenses";
        } else if (command instanceof HubAssociationRequest) {
            typeName = "EsetHubAssociation";
        } else if (command instanceof AdminAccountRequest) {
            typeName = "ActivateLicenseFromPool";
        } else if (command instanceof FilteredWebsitesLog) {
            typeName = "PhishingHistoryLog";
        } else {
            typeName = ((Object) command).getClass().getSimpleName();
        }

        return typeName;
    }

    /**
     * Unlike logRequestFailure, this writes both a detailed entry and a history entry, and the
     * history entry carries the exception's class name. Task request bodies are never omitted
     * here.
     */
    public final void logCommandFailure(Task command, Request httpRequest, Throwable theError) {
        Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                .set("Type", this.commandTypeName(command))
                .set("Url", httpRequest.url())
                .set("Request body", this.readRequestBody(httpRequest))
                .set("Headers", this.maskedHeaders(httpRequest.headers()))
                .set("Exception", StackTraces.toStackTrace(theError))
                .log("");

        Logger.asType(Type.VERBOSE).set(MdmRequestsHistoryDebugMonitor.class)
                .set("Type", this.commandTypeName(command))
                .set("Err", theError.getClass().getSimpleName())
                .log("");
    }

    /**
     * The body is read first because shouldLogResponse needs it to filter empty idle polls. For
     * AccessTokenRequest both the request and the response bodies are replaced by "<omitted>".
     */
    public final void logResponse(ApiRequest request, Request requestBody, Response response) {
        String bodyText = this.readResponseBody(response);
        if (this.shouldLogResponse(request, bodyText)) {
            Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                    .set("Type", this.requestTypeName(request))
                    .set("Url", requestBody.url())
                    .set("Request body", this.loggedRequestBody(request, requestBody))
                    .set("Headers", this.maskedHeaders(requestBody.headers()))
                    .set("Response body", request instanceof AccessTokenRequest ? "<omitted>" : bodyText)
                    .set("httpCode", response.code())
                    .log("");
        }
    }

    /**
     * Always logs, with no idle filter. The history entry records only the type, with no error
     * field.
     */
    public final void logCommandResponse( Task command,  Request requestBody,  Response response) {
        String responseText = this.readResponseBody(response);
        Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                .set("Type", this.commandTypeName(command))
                .set("Url", requestBody.url())
                .set("Request body", this.readRequestBody(requestBody))
                .set("Headers", this.maskedHeaders(requestBody.headers()))
                .set("Response body", responseText)
                .set("httpCode", response.code())
                .log("");

        Logger.asType(Type.VERBOSE).set(MdmRequestsHistoryDebugMonitor.class)
                .set("Type", this.commandTypeName(command))
                .log("");
    }

    /**
     * Writes only a history entry. "Response" comes from pendingStateName applied to the result's
     * value, and "Err" comes from the result's error code.
     */
    public final void logRequestResult( ApiRequest request,  ApiResult retval) {
        Logger.asType(Type.VERBOSE).set(MdmRequestsHistoryDebugMonitor.class)
                .set("Response", this.pendingStateName(retval.getValue()))
                .set("Type", this.requestTypeName(request))
                .set("Err", retval.getErrorCode())
                .log("");
    }

    private String loggedRequestBody(ApiRequest request, Request httpRequest) {
        return request instanceof AccessTokenRequest ? "<omitted>" : this.readRequestBody(httpRequest);
    }

    /**
     * Builds a copy in which the Authorization, Proxy-Authorization and Cookie headers, matched
     * without regard to case, carry a single "<omitted>" value. set replaces every value stored
     * under that name. Other headers keep their values, and the passed Headers object is left
     * unchanged.
     */
    private Headers maskedHeaders(Headers headers) {
        Headers.Builder builder = headers.newBuilder();
        for (String name : headers.names()) {
            if (name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Proxy-Authorization")
                    || name.equalsIgnoreCase("Cookie")) {
                builder.set(name, "<omitted>");
            }
        }
        return builder.build();
    }

    /**
     * Writes the body into a fresh Okio Buffer and decodes it as UTF-8. Only an IOException is
     * turned into message text. A request with no body throws NullPointerException from
     * requireNonNull, and that exception is not caught here.
     */
    public final String readRequestBody( Request request) {
        Object retval;

        try {
            Buffer buffer = new Buffer();
            Request localRequest = request.newBuilder().build();
            RequestBody body = localRequest.body();
            Objects.requireNonNull(body);
            body.writeTo(buffer);
            retval = buffer.readUtf8();
        } catch (IOException ex) {
            retval = "Printing request body failed ex:" + ((Object) ex);
        }

        return (String) retval;
    }

    public final String readResponseBody( Response response) {
        Object retval;

        try {
            // peekBody reads ahead without consuming the response body, so the caller can still
            // read it. Long.MAX_VALUE means there is no size limit, so the whole body is held in
            // memory.
            retval = response.peekBody(Long.MAX_VALUE).string();
        } catch (IOException ex) {
            retval = "Printing response body failed ex:" + ((Object) ex);
        }

        return (String) retval;
    }
}
