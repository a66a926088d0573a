/*
 * Sends one ECP request synchronously and stores the outcome as a result object on the request.
 * Every caller goes through the shared singleton and locks it, so one request is in flight at a
 * time and the shared stopwatch times that request alone. A normal response is handed to the
 * request's own parser. An error response gets a result built here and, unless its code is listed
 * as ignored, is reported to analytics and the reporting module. A missing response yields a
 * result with error code 1 and the sender's error text.
 */
package com.quanorix.commoncore.core.ecp.tasks;

import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.core.debug.EcpDebugMonitor;
import com.quanorix.commoncore.core.debug.EcpHistoryDebugMonitor;
import com.quanorix.commoncore.core.ecp.EcpErrorInfo;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.library.StopsWatch;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.property.EcpMessageSender;
import com.quanorix.commontools.common.property.IEcpMessage;
import com.quanorix.commontools.common.property.IEcpResponse;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.nativeapi.ecp.api.EcpProtocolAPI;
import com.quanorix.utilities.StringUtils;

import java.net.HttpURLConnection;

/**
 * Utility class handling ECP requests.
 */
public class EcpRequestHandler implements IEnvironmentInjector {
    public static EcpRequestHandler m_instance = new EcpRequestHandler();
    /**
     * One stopwatch is shared by all calls; its readings stay tied to a single request only
     * because handleRequest holds the instance lock while timing.
     */
    public final StopsWatch m_requestTimer = new StopsWatch();

    public static EcpRequestHandler getInstance() {
        return m_instance;
    }

    /**
     * Execute ECP request immediately, without new task creating.
     *
     * @param request ECP request
     */
    public <T> void handleRequest(EcpRequestBase<T> request, StackTraceElement[] requestLineOfCode) {
        // Locks the singleton so concurrent tasks wait here; this keeps the timer, the network
        // statistics reset and the send tied to one request.
        synchronized (this) {
            IEcpMessage ecpRequestMessage = request.buildRequestMessage();
            IEcpMessage ecpResponseMessage = null;
            m_requestTimer.start();
            NetworkApi.resetNetworkStats(EcpProtocolAPI.getServerAddress());
            EcpMessageSender messageSender = new EcpMessageSender(ecpRequestMessage);
            ecpResponseMessage = messageSender.send();
            String errors = messageSender.getErrors();

            int httpResponseCode = messageSender.getHttpResponseCode();
            // Any HTTP status of 400 or above, such as 404 or 500, is tracked as a network
            // exception, whether or not a response message came back.
            if (httpResponseCode >= HttpURLConnection.HTTP_BAD_REQUEST) {
                getProvider(AnalyticsProvider.class).trackException("ECP Network Error", "HTTP error: " + httpResponseCode);
            }

            // take request duration before debug monitoring
            long requestDuration = m_requestTimer.getCurrentTime();
            // The debug monitor gets both messages, the error text and the duration before either
            // message is destroyed, and it is called even when the response is null.
            getComponent(DebugMonitorsServiceModule.class).get(EcpDebugMonitor.class).onMessage(request, ecpRequestMessage,
                    ecpResponseMessage, errors, requestDuration, requestLineOfCode);

            // process resulted message
            if (ecpResponseMessage != null) {
                try {
                    String rawRequest = ecpRequestMessage.toXml();
                    String rawResponse = ecpResponseMessage.toXml();

                    // Check if the return message is an error command
                    final IEcpResponse errorResponse = request.getErrorResponse(ecpResponseMessage);
                    // A null error response means the server sent a normal command; the request
                    // parses it, and its result must then come from getResult after
                    // handleResponse.
                    if (errorResponse == null) {
                        // Process non-error response
                        request.handleResponse(ecpResponseMessage);
                        EcpResultBase result = request.getResult();
                        result.setRawRequest(rawRequest);
                        result.setRawResponse(rawResponse);
                    } else {
                        // Process error response
                        EcpResultBase result = new EcpResultBase<>(errorResponse.getResponseCode());
                        result.setRawRequest(rawRequest);
                        result.setRawResponse(rawResponse);
                        result.setDuration(requestDuration);
                        result.setStackTrace(requestLineOfCode);

                        request.setRequestHashCode(CryptoTools.getSha1EncodedHash(rawRequest));
                        request.setResult(result);

                        request.handleErrorResponse(ecpResponseMessage);

                        String additionalData = null;
                        // For activation requests the chosen activation option id travels with the
                        // error dump as additional data; for other requests it stays null.
                        if (request instanceof EcpActivationRequest) {
                            additionalData = ((EcpActivationRequest) request).getActivationOption().getId();
                        }

                        ReportingServiceModule module = ApplicationComponents.getLifeTimeComponent(ReportingServiceModule.class);
                        // Analytics tracking and the dump are both skipped when no reporting
                        // module is alive, even for errors that are not ignored.
                        if (module != null) {
                            // The code becomes lowercase hex without leading zeros; for example an
                            // error of 0x20512005 becomes "20512005", the same form as the ignored
                            // codes.
                            String ecpError = Long.toHexString(result.getError());
                            if (EcpIgnoredErrors.isNotIgnoredError(ecpError)) {
                                getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ECP_ERROR, ecpError);
                                getProvider(AnalyticsProvider.class).trackException("ECP Error", ecpError);

                                EcpErrorInfo.EcpErrorInfoBuilder builder = new EcpErrorInfo.EcpErrorInfoBuilder();
                                builder.setCommandId(request.getCommandIdentifier());
                                builder.setEcpError(ecpError);
                                builder.setAdditionalData(additionalData);
                                builder.setDuration(result.getDuration());
                                builder.setRawRequest(result.getRawRequest());
                                builder.setRawResponse(result.getRawResponse());
                                builder.setStackTrace(result.getStackTrace());

                                module.trackEcpDump(builder.build());
                            }
                        }
                    }
                } catch (Throwable t) {
                    Logger.error(getClass(), "handleRequest() - exception during request processing, class=", request.getClass(), t);
                } finally {
                    // delete unmanaged objects
                    ecpResponseMessage.destroy();
                }
            } else {
                // With no response the hash is taken straight from the request XML, and the result
                // carries error 1 together with the sender's error text.
                request.setRequestHashCode(CryptoTools.getSha1EncodedHash(ecpRequestMessage.toXml()));
                request.setResult(new EcpResultBase<>(1L, errors, null));
            }

            // Writes one history line per request, with the duration in seconds to one decimal
            // (1234 ms gives "1.2s") and the error in hex; getResult must be non-null here on
            // every path.
            DebugEventsHelper.logDebugEvent(EcpHistoryDebugMonitor.class,
                    request.getCommandIdentifier(),
                    StringUtils.format(false, "%.01fs", requestDuration / 1000.0),
                    Long.toHexString(request.getResult().getError()),
                    errors);

            // The request message is destroyed last because the success, error and no-response
            // paths above all still serialise it.
            ecpRequestMessage.destroy();
        }
    }

    /**
     * Error codes, in the hex string form produced above, that are kept out of analytics and ECP
     * dumps; they still become error results on the request.
     */
    public enum EcpIgnoredErrors {
        INVALID_CREDENTIALS("20512005"),
        INVALID_AUTHENTICATION("20511002");

        public String m_code;

        EcpIgnoredErrors(String code) {
            m_code = code;
        }

        /**
         * Returns true when code matches none of the listed codes exactly; the comparison is case
         * sensitive, and a null code matches nothing, so it counts as not ignored.
         */
        public static boolean isNotIgnoredError(String code) {
            EcpIgnoredErrors[] ignoredErrors = EcpIgnoredErrors.values();
            boolean notIgnored = true;
            for (EcpIgnoredErrors error : ignoredErrors) {
                if (error.m_code.equals(code)) {
                    notIgnored = false;
                }
            }

            return notIgnored;
        }
    }
}
