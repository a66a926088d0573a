/*
 * Sends one MDM request over HTTPS to the enrollment profile's server and turns the reply into a
 * result stored on that request. doWork casts the queued object and repeats handleRequest, which
 * calls sendRequest to build the connection from createConnectionBuilder, createSSLContext and
 * getHostnameVerifier, then upload the body and download the reply. A successful reply is parsed
 * and checked for a server command; otherwise processErrorResult maps the HTTP code to an error
 * result. Fields carry state between calls: the response code and error text set while sending
 * drive retries and error mapping, the negotiated encoding and log format carry into later
 * requests, and the last command UUID keeps a repeated server command from being handled twice.
 */
package com.quanorix.mdmcore.core.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.debugmonitor.DebugEventsHelper;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.SSLCertificatesManager;
import com.quanorix.mdmcore.core.debug.MdmRequestsDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import com.quanorix.mdmcore.core.entities.HostnameVerificationResult;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.MdmInvalidCertificateResultData;
import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.SingleClientCertKeyManager;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;
import com.quanorix.mdmcore.core.requests.base.MdmRequestBase;
import com.quanorix.mdmcore.core.requests.base.ServerCommand;
import com.quanorix.mdmcore.core.requests.clientcommands.CheckInRequest;
import com.quanorix.mdmcore.core.requests.clientcommands.DownloadProfileRequest;
import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.nativeapi.common.NetworkUtils;
import com.quanorix.nativeapi.common.SslCertificatesValidityManager;
import com.quanorix.nativeapi.common.SslHostNameVerifier;
import com.quanorix.utilities.StringUtils;

import java.security.KeyStore;
import java.security.cert.Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;

public class MdmRequestHandlerTask extends TaskBase implements IQueueableTask, IEnvironmentInjector {
    /**
     * Replaced at the start of every sendRequest, then passed to the connection builder and
     * written by the hostname-verifier callback, so network issues recorded during a connection
     * land in the current request's statistics.
     */
    public NetworkApi.NetworkStatistics m_networkStatistics;

    /**
     * A response code of -1 means no HTTP response was obtained, which processErrorResult maps to
     * a network error. The encoding starts as identity until a server reply advertises gzip.
     */
    public MdmRequestHandlerTask(MdmEnrollmentProfile profile, MDMLogFormat supportedLogType) {
        this.m_profile = MdmEnrollmentProfile.EMPTY;
        this.m_httpResponseCode = -1;
        this.m_lastAcceptedEncoding = "identity";
        this.m_hostnameVerificationResult = HostnameVerificationResult.UNKNOWN;
        this.m_profile = profile;
        this.m_supportedLogType = supportedLogType;
    }

    /**
     * Used for real requests; getServerCertificates works on the builder directly so it can
     * install its own verifier and trust manager instead.
     */
    public final NetworkConnection createConnection(String url, SSLContext sslContext, String httpMethod, HostnameVerifier hostnameVerifier) {
        NetworkConnection.Builder builder = createConnectionBuilder(url, sslContext, httpMethod);
        builder.setHostnameVerifier(hostnameVerifier);
        return builder.build();
    }

    /**
     * Returns true only when both upload and download succeed, appending the downloaded body to
     * response. An empty URL returns false with no connection, no debug tracking and no change to
     * the error fields.
     */
    public final boolean sendRequest(MdmRequestBase requestBase, StringBuilder response) {
        requestBase.setProfile(this.m_profile);
        this.m_networkStatistics = new NetworkApi.NetworkStatistics();
        String requestUrl = requestBase.getRequestUrl();
        boolean success = false;
        if (!StringUtils.isNullOrEmpty(requestUrl)) {
            // A raw body from the request is sent as-is; otherwise the message is built in the
            // current log format, which an earlier reply may have switched to XML property list.
            String request = requestBase.buildRawRequest() == null ? requestBase.buildMessage(this.m_supportedLogType).toXmlString()
                    : requestBase.buildRawRequest();
            NetworkConnection connection = null;
            try {
                connection = createConnection(requestUrl, createSSLContext(this.m_profile), requestBase.getHttpMethod(),
                        getHostnameVerifier());
                // The body is encoded with whatever encoding the previous reply negotiated, and
                // the same value is sent as the Content-Encoding header by the builder.
                if (connection.upload(request, this.m_lastAcceptedEncoding)) {
                    // Records the server's Accept-Encoding so the next request is gzip-compressed
                    // only if this server advertised gzip.
                    updateContentEncoding(connection.getHttpConnection().getHeaderField("Accept-Encoding"));
                    parseLogFormat(connection.getHttpConnection().getHeaderField("x-mdm-type"));
                    StringBuilder downloaded = new StringBuilder();
                    if (connection.download(downloaded,
                            connection.getHttpConnection().getHeaderField("Content-Encoding"))) {
                        response.append(downloaded.toString());
                        success = true;
                    } else {
                        success = false;
                    }
                    // Error text is captured even after a successful download; handleRequest
                    // treats any non-empty error text as a failure.
                    StringBuilder errorMessage = new StringBuilder();
                    if (connection.getErrorMessage(errorMessage)) {
                        this.m_errorResponse = errorMessage.toString();
                    } else {
                        this.m_errorResponse = "";
                    }
                } else {
                    success = false;
                }
            } catch (Throwable e) {
                // success stays false and the exception message becomes the error text.
                Logger.error(MdmRequestHandlerTask.class, "sendRequest() unable to process MDM request:", e);
                this.m_errorResponse = e.getLocalizedMessage();
            } finally {
                if (connection != null) {
                    try {
                        // Read in finally so the code is set even after an exception; if reading
                        // fails the value reset by handleRequest (-1) remains.
                        this.m_httpResponseCode = connection.getHttpResponse();
                    } catch (Throwable ignored) {
                    }
                    connection.close();
                    // -10 signals an untrusted server certificate
                    if (-10 == this.m_httpResponseCode) {
                        this.m_errorResponse = "SSL untrusted certificate";
                    }
                }
            }
            MdmRequestsDebugMonitor monitor = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class)
                    .get(MdmRequestsDebugMonitor.class);
            // Server commands are tracked only when they returned a body; every other request is
            // tracked regardless of the reply.
            if (monitor != null && (!(requestBase instanceof ServerCommand) || !StringUtils.isNullOrEmpty(response.toString()))) {
                monitor.trackRequest(requestBase, request, response.toString(), this.m_errorResponse, this.m_httpResponseCode,
                        this.m_networkStatistics.toString());
            }
            DebugEventsHelper.logDebugEvent(MdmRequestsHistoryDebugMonitor.class,
                    MdmRequestsDebugMonitor.getRequestId(requestBase), this.m_httpResponseCode, this.m_errorResponse,
                    this.m_networkStatistics.toString());
        }
        return success;
    }

    /**
     * Code and error text are reset first so values from a previous retry attempt cannot leak into
     * this attempt's outcome.
     */
    public final void handleRequest(MdmRequestBase requestBase) {
        setResult(requestBase);
        this.m_httpResponseCode = -1;
        this.m_errorResponse = "";
        StringBuilder sb = new StringBuilder();
        boolean sent = sendRequest(requestBase, sb);
        if (StringUtils.isNullOrEmpty(this.m_errorResponse) && sent) {
            // A successful exchange with an empty body skips parsing and leaves the request's
            // existing result in place, which is still checked for an error below.
            if (sb.length() > 0) {
                MdmMessage mdmMessage = parseResponse(sb.toString());
                requestBase.handleResponse(mdmMessage);
                // Runs after handleResponse because it only acts when handleResponse left the
                // result as RESULT_OK.
                handleServerCommand(requestBase, mdmMessage);
                requestBase.getResult().setLogFormat(this.m_supportedLogType);
                requestBase.getResult().setHostnameVerificationResult(this.m_hostnameVerificationResult);
            }
            if (requestBase.getResult().isErrorResult()) {
                markRunAsFailed();
            }
        } else {
            processErrorResult(requestBase);
        }
    }

    /**
     * Acts only when the result is the RESULT_OK instance itself (reference comparison) and the
     * message has a Command dictionary. If two replies carry the same CommandUUID, the second
     * leaves the result as RESULT_OK, so the command becomes a ServerTask only once.
     */
    public final void handleServerCommand(MdmRequestBase mdmRequestBase, MdmMessage mdmMessage) {
        if (mdmMessage != MdmMessage.EMPTY && MdmRequestBase.RESULT_OK == mdmRequestBase.getResult()) {
            MdmMessageObjectDict dictionary = mdmMessage.getDictionary().getDictionary("Command");
            if (dictionary != null) {
                String requestType = dictionary.getString("RequestType");
                String commandUuid = mdmMessage.getDictionary().getString(ServerCommand.COMMAND_UUID);
                if (!commandUuid.equals(this.m_lastHandledCommandUUID)) {
                    this.m_lastHandledCommandUUID = commandUuid;
                    mdmRequestBase.setResult(new MdmRequestBase.MdmResultBase(new ServerTask(requestType, commandUuid, dictionary)));
                    MdmRequestsDebugMonitor monitor = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class)
                            .get(MdmRequestsDebugMonitor.class);
                    if (monitor != null) {
                        monitor.trackRequest(requestType, mdmMessage);
                    }
                }
            }
        }
    }

    /**
     * Only the exact header value CloudMDM switches the format; nothing in this task switches it
     * back.
     */
    public final void parseLogFormat(String logFormat) {
        if (!StringUtils.isNullOrEmpty(logFormat) && logFormat.equals("CloudMDM")) {
            this.m_supportedLogType = MDMLogFormat.XML_PROPERTY_LIST;
        }
    }

    public void setHostnameVerificationEnabled(boolean enabled) {
        this.m_hostnameVerificationEnabled = enabled;
    }

    public void setProfile(MdmEnrollmentProfile profile) {
        this.m_profile = profile;
    }

    /**
     * Creates a new verifier per connection whose callback writes the verification outcome into a
     * field that handleRequest copies into the request's result.
     */
    public final HostnameVerifier getHostnameVerifier() {
        return new SslHostNameVerifier(this.m_hostnameVerificationEnabled, (hostname, verified) -> {
            if (verified) {
                this.m_hostnameVerificationResult = HostnameVerificationResult.TRUSTED;
            } else {
                this.m_hostnameVerificationResult = HostnameVerificationResult.UNVERIFIED;
                this.m_networkStatistics.addNetworkIssues(String.format("Hostname %s not verified", hostname));
            }
        });
    }

    /**
     * The timeout is 60000 ms, i.e. 60 seconds. The statistics object attached is whichever one
     * m_networkStatistics holds at call time.
     */
    public final NetworkConnection.Builder createConnectionBuilder(String url, SSLContext sslContext, String requestMethod) {
        NetworkConnection.Builder builder = new NetworkConnection.Builder();
        builder.setUrl(url);
        builder.setMode(NetworkConnection.MODE_DOWNLOAD | NetworkConnection.MODE_UPLOAD);
        builder.setSslContext(sslContext);
        builder.setRequestMethod(requestMethod);
        builder.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        builder.setRequestProperty("ESET-MDM-Agent", "Android");
        builder.setRequestProperty("Accept-Encoding", "identity, gzip");
        builder.setRequestProperty("Content-Encoding", this.m_lastAcceptedEncoding);
        builder.setRequestProperty("Accept-Language", this.m_userAgentAcceptLanguageValue);
        builder.setTimeout(60000);
        builder.setNetworkStatistics(this.m_networkStatistics);
        return builder;
    }

    /**
     * Uses the profile's client certificate store when it has one, else the app key store, and
     * trusts certificates through both the app key store and the Android CA store. Any failure is
     * logged and null is returned.
     */
    public SSLContext createSSLContext(MdmEnrollmentProfile profile) {
        SSLContext sslContext = null;
        SSLCertificatesManager manager = new SSLCertificatesManager();
        try {
            KeyStore keyStore = manager.getKeyStore();
            KeyStore clientKeyStore = keyStore;
            if (profile.containsClientCertificate()) {
                clientKeyStore = profile.getClientKeyStore();
            }
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(new KeyManager[] {new SingleClientCertKeyManager(clientKeyStore)},
                    new TrustManager[] {new SslCertificatesValidityManager(keyStore, manager.getAndroidCAKeyStore())},
                    null);
        } catch (Throwable e) {
            Logger.error(SSLCertificatesManager.class, "getSslContext() Unable to createRequest SSLContext", e);
        }
        return sslContext;
    }

    @Override
    public void doWork(Object request) {
        if (request != null) {
            MdmRequestBase mdmRequestBase = (MdmRequestBase) request;
            int MAX_RETRY_COUNT = 3;
            boolean retry;
            do {
                // Clears the flag so getCurrentRunFailed reflects only this attempt.
                clearCurrentRunAsFailed();

                handleRequest(mdmRequestBase);
                int responseCode = this.m_httpResponseCode;
                // 400 and 401 responses are not retried
                if (MAX_RETRY_COUNT > 0 && getCurrentRunFailed() && responseCode != 400 && responseCode != 401) {
                    retry = true;
                } else {
                    retry = false;
                }
                if (retry) {
                    MAX_RETRY_COUNT--;
                    sleep(getNextRetryAfterTime());
                }
            } while (retry);

        }
    }

    @NonNull
    public final MdmRequestBase.MdmResultBase getCertificateInvalidResult(MdmRequestBase mdmRequestBase) {
        MdmRequestBase.MdmResultBase mdmResultBase = MdmRequestBase.RESULT_NETWORK_ERROR;
        if (mdmRequestBase instanceof DownloadProfileRequest) {
            return tryDownloadServerCertificates(mdmRequestBase.getRequestUrl());
        }
        return mdmResultBase;
    }

    /**
     * A check-in with the network available and no 401 gets result code 20 with the server host,
     * whatever the HTTP code. Otherwise -10 leads to the certificate path, -1 to a network error,
     * 2 to an unknown-host error, and any other code is carried as-is. Example: a profile download
     * answered with 500 gets a result holding 500. Every path marks the run failed, which doWork
     * uses to decide on retrying.
     */
    public final void processErrorResult(MdmRequestBase mdmRequestBase) {
        MdmRequestBase.MdmResultBase mdmResultBase;
        if ((mdmRequestBase instanceof CheckInRequest) && AndroidApiServiceManager.get(Network.class).isNetworkAvailable() && this.m_httpResponseCode != 401) {
            mdmResultBase = new MdmRequestBase.MdmResultBase(20L, Tools.getUrlHost(this.m_profile.getServerUrl()));
        } else {
            int responseCode = this.m_httpResponseCode;
            if (responseCode == -10) {
                mdmResultBase = getCertificateInvalidResult(mdmRequestBase);
            } else if (responseCode != -1) {
                if (responseCode != 2) {
                    mdmResultBase = new MdmRequestBase.MdmResultBase(responseCode, null);
                } else {
                    mdmResultBase = MdmRequestBase.RESULT_UNKNOWN_HOST_ERROR;
                }
            } else {
                mdmResultBase = MdmRequestBase.RESULT_NETWORK_ERROR;
            }
        }
        mdmResultBase.setLogFormat(this.m_supportedLogType);
        mdmRequestBase.setResult(mdmResultBase);
        markRunAsFailed();
    }

    public void setUserAgentAcceptLanguageValue(String acceptLanguageValue) {
        this.m_userAgentAcceptLanguageValue = acceptLanguageValue;
    }

    /**
     * Retries while no chain is returned, up to four attempts with sleeps between them. An empty
     * array stops the retries yet still yields a network error; a non-empty chain yields result 50
     * with the host and a freshly fetched chain.
     */
    public final MdmRequestBase.MdmResultBase tryDownloadServerCertificates(String url) {
        MdmRequestBase.MdmResultBase mdmResultBase = MdmRequestBase.RESULT_NETWORK_ERROR;
        int MAX_RETRY_COUNT = 3;
        Certificate[] certificates;
        boolean retry;
        do {
            certificates = getServerCertificates(url);
            retry = false;
            if (MAX_RETRY_COUNT > 0 && certificates == null) {
                retry = true;
            }
            if (retry) {
                MAX_RETRY_COUNT--;
                sleep(getNextRetryAfterTime());
            }
        } while (retry);
        return (certificates == null || certificates.length <= 0) ? mdmResultBase : new MdmRequestBase.MdmResultBase(50L, new MdmInvalidCertificateResultData(Tools.getUrlHost(url), getServerCertificates(url)));
    }

    // Connects without certificate or hostname validation to read the server's certificate chain
    @Nullable
    public final Certificate[] getServerCertificates(String url) {
        Certificate[] certificates = null;
        NetworkConnection.Builder builder = createConnectionBuilder(url, null, "");
        builder.setTrustedManager(NetworkUtils.getUnsecuredTrustManager());
        builder.setHostnameVerifier(NetworkUtils.getUnsecuredTrustManager());
        NetworkConnection connection = builder.build();
        try {
            connection.connect();
            // A non-HTTPS connection makes this cast throw, which the Throwable branch records in
            // the statistics, leaving null.
            certificates = ((HttpsURLConnection) connection.getHttpConnection()).getServerCertificates();
        } catch (SSLException e) {
            // SSL failures are only logged and are not added to the network statistics.
            Logger.error(MdmRequestHandlerTask.class, "getServerCertificates() failed", e);
        } catch (Throwable th) {
            this.m_networkStatistics.addNetworkIssues(th.toString());
        }
        // Closed on every path, including after either catch.
        connection.close();
        return certificates;
    }

    /**
     * Starts null, so the first command seen is always handled.
     */
    public String m_lastHandledCommandUUID;
    public MdmEnrollmentProfile m_profile;
    public MDMLogFormat m_supportedLogType;
    public String m_errorResponse;
    /**
     * -1 means no response was read and -10 an untrusted server certificate; processErrorResult
     * maps these and 2 to dedicated results.
     */
    public int m_httpResponseCode;
    public String m_lastAcceptedEncoding;
    public HostnameVerificationResult m_hostnameVerificationResult;
    public boolean m_hostnameVerificationEnabled;
    public String m_userAgentAcceptLanguageValue;

    public final MdmMessage parseResponse(String response) {
        return MdmXmlParser.parse(response);
    }

    /**
     * Any value containing gzip, such as "identity, gzip", selects gzip; a missing or empty header
     * falls back to identity.
     */
    public final void updateContentEncoding(String contentEncoding) {
        if (StringUtils.isNullOrEmpty(contentEncoding) || !contentEncoding.contains("gzip")) {
            this.m_lastAcceptedEncoding = "identity";
        } else {
            this.m_lastAcceptedEncoding = "gzip";
        }
    }
}
