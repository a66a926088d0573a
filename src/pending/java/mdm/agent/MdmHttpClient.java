/*
 * Sends MDM requests over HTTPS for a TransferClient and turns each outcome into a TransferState
 * sent back to that client. execute drives runRequest, which calls sendRequest to build a TLS
 * context from the certificate config, upload the encoded request and read the reply. A failed
 * reply goes through reportFailure, which maps the HTTP code to a state. A successful reply is
 * parsed as a plist and may be forwarded as a server command. httpCode, responseText,
 * contentEncoding, trustState, exceptionLog and lastRequestType are instance state that one call
 * writes and a later call reads, so the order of calls on one instance matters.
 */
package mdm.agent;

import com.quanorix.logger.Type;

import actions.ResponseBody;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;
import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.commoncore.androidapi.Tools;
import device2.NetworkStatusProvider;
import app.auth5.HttpConnection;
import app.auth5.KeyStoreHolder;
import app.auth5.TrustManagers;
import java.security.KeyStore;
import java.security.cert.Certificate;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.TrustManager;
import com.quanorix.logger.loggerv2.Logger;
import model.CertConfig;
import model.ClientKeyManager;
import model.ServerCertificates;
import model.ServerCommand;
import model.TrustState;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import com.quanorix.framework.android.BuildInfo;
import mdm.certs.MdmCertificateReporter;
import network.request.AuthenticateRequest;
import network.request.ProfileRequest;
import app.runtime.Task;
import mdm.settings.MdmInfoFactory;
import mdm.settings.SyncSettings;
import app.mdm.log.LogNames;
import com.quanorix.mdmcore.core.debug.MdmRequestsHistoryDebugMonitor;
import com.quanorix.mdmcore.core.debug.MdmRequestsDebugMonitor;
import transfer.ServerCommandRequest;
import transfer.TransferClient;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;

public class MdmHttpClient extends Task implements ViewModelFactoryDelegate {
    public final SyncSettings mdmStore;
    /**
     * Replaced by the constructor or setCertConfig; sendRequest hands it to every client and
     * builds the SSL context from it.
     */
    public CertConfig certConfig = CertConfig.DEFAULT;
    /**
     * Error text from the last request; when it is non-empty, runRequest treats the request as
     * failed even if a body was read.
     */
    public String responseText;
    /**
     * Stays -1 until fetchResponseCode succeeds, and reportFailure reports -1 as NOT_SENT.
     */
    public int httpCode = -1;
    /**
     * Encoding for the next upload: selectEncoding sets it from the server's Accept-Encoding
     * header, and it goes back to identity for ProfileRequest.
     */
    public String contentEncoding = "identity";
    /**
     * Set by checkHostname during hostname verification and copied into the client's mode after a
     * successful parse.
     */
    public TrustState trustState = TrustState.UNKNOWN;
    /**
     * Holds the request type of the last forwarded command, so a repeat of the same type is not
     * forwarded again.
     */
    public String lastRequestType;
    public String acceptLanguage;
    public boolean hostnameCheck;
    /**
     * Created anew at the start of each sendRequest; hostname and certificate-fetch failures
     * append notes to it.
     */
    public NetworkApi.NetworkStats exceptionLog;

    public MdmHttpClient(CertConfig certConfig, SyncSettings mdmStore) {
        this.certConfig = certConfig;
        this.mdmStore = mdmStore;
    }

    /**
     * The plist flag is checked first, so with both flags set the XML property list format wins;
     * with neither set the result is UNDEFINED.
     */
    private MDMLogFormat getLogFormat() {
        MDMLogFormat logFormat = MDMLogFormat.UNDEFINED;
        if (((SyncSettings) getViewModel(SyncSettings.class)).hasFlag(SyncSettings.LogFlag.PLIST_LOGS)) {
            logFormat = MDMLogFormat.XML_PROPERTY_LIST;
        } else if (((SyncSettings) getViewModel(SyncSettings.class)).hasFlag(SyncSettings.LogFlag.RAF_LOGS)) {
            logFormat = MDMLogFormat.LEGACY_RAF;
        }
        return logFormat;
    }

    public final HttpConnection createRequest(
            String url, SSLContext sslContext, String authToken, HostnameVerifier hostnameVerifier) {
        return newRequestBuilder(url, sslContext, authToken)
                .hostnameVerifier(hostnameVerifier)
                .build();
    }

    /**
     * The headers read contentEncoding and acceptLanguage when the builder is made. The encoding
     * chosen from one response therefore becomes the Content-Encoding of the next request. The
     * timeout is 60000 ms.
     */
    public final HttpConnection.Builder newRequestBuilder(String url, SSLContext sslContext, String authToken) {
        return new HttpConnection.Builder()
                .url(url)
                .flags(6)
                .sslContext(sslContext)
                .authToken(authToken)
                .header("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("ESET-MDM-Agent", "Android")
                .header("Accept-Encoding", "identity, gzip")
                .header("Content-Encoding", contentEncoding)
                .header("Accept-Language", acceptLanguage)
                .header("x-eset-app-version", BuildInfo.getBuildVersion())
                .timeout(60 * 1000);

    }

    /**
     * Any failure is logged and whatever sslContext holds at that point is returned; that is null
     * when the failure happens before getInstance.
     */
    public SSLContext createSslContext(CertConfig certConfig) {
        SSLContext sslContext = null;
        try {
            KeyStoreHolder keyStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);
            // The key store may be swapped for a custom or PKCS12 store for the client key. The
            // default store built above still goes to the trust manager.
            KeyStoreHolder clientKeyStore = withClientCert(certConfig, keyStore);
            sslContext = SSLContext.getInstance("TLS");
            KeyManager[] keyManager = {new ClientKeyManager(clientKeyStore)};
            TrustManager[] trustManager = {new ServerTrustManager(
                    keyStore,
                    new KeyStoreHolder(KeyStoreHolder.KeyStoreType.CA_STORE))};
            // A null SecureRandom makes the context use the platform default.
            sslContext.init(keyManager, trustManager, null);
        } catch (Throwable e) {
            Logger.asError()
                    .set(MdmCertificateReporter.class)
                    .set(e)
                    .log("b33967f55621e3f382affd85ce47cadbeaf3519195d76ccf630f124b8d7372a9");
        }
        return sslContext;
    }

    /**
     * Only a ProfileRequest leads to fetching server certificates; every other client gets
     * NOT_SENT.
     */
    public final TransferClient.TransferState resultFor(TransferClient client) {
        TransferClient.TransferState transferState = TransferClient.NOT_SENT;
        if (client instanceof ProfileRequest) {
            transferState = checkCertificates(client.getUrl());
        }
        return transferState;
    }

    /**
     * A key entry in the config outranks a custom store, and a custom store outranks the store
     * passed in. The entry is stored under alias mdmCoreClientCert with a null password.
     */
    public final KeyStoreHolder withClientCert(CertConfig certConfig, KeyStoreHolder keyStore) {
        if (certConfig.hasCustomStore()) {
            keyStore = certConfig.getCustomStore();
        }
        KeyStore.PrivateKeyEntry keyEntry = certConfig.getKeyEntry();
        if (keyEntry != null) {
            keyStore = new KeyStoreHolder(KeyStoreHolder.KeyStoreType.PKCS12);
            keyStore.setKeyEntry2("mdmCoreClientCert",
                    keyEntry.getPrivateKey(), null, keyEntry.getCertificateChain());
        }
        return keyStore;
    }

    /**
     * The verifier gets the hostnameCheck setting and checkHostname as a callback, which is how
     * trustState and exceptionLog get updated.
     */
    public final HostnameVerifier createHostnameVerifier() {
        return new HostVerifier(hostnameCheck, this::checkHostname);
    }

    /**
     * Returns null on any failure. SSLException is logged, and other errors are appended to
     * exceptionLog. The connection is disconnected in both cases.
     */
    public final Certificate[] fetchServerCertificates(String url) {
        Certificate[] serverCertificates = null;
        // Any certificate is accepted here only to read the server's chain
        HttpConnection connection = newRequestBuilder(url, null, "")
                .trustManager(TrustManagers.getTrustAllManager())
                .hostnameVerifier(TrustManagers.getTrustAllManager())
                .build();
        try {
            connection.connect();
            serverCertificates = ((HttpsURLConnection) connection.getHttpConnection()).getServerCertificates();
        } catch (SSLException e) {
            Logger.asError()
                    .set(MdmHttpClient.class)
                    .set(e)
                    .log("6f7d30ad7c5205a6f33c820ae74dfc75973a9d699518283b00344ad1ae1025b4");
        } catch (Throwable e) {
            exceptionLog.add(e.toString());
        }
        connection.disconnect2();
        return serverCertificates;
    }

    /**
     * httpCode and responseText are reset after storeResult and before sending, so values from an
     * earlier attempt cannot decide this attempt's outcome.
     */
    public final void runRequest(TransferClient client) {
        storeResult(client);
        httpCode = -1;
        responseText = "";
        StringBuilder builder = new StringBuilder();
        boolean success = sendRequest(client, builder);
        // Failure means error text is present or no body was decoded. For example, an empty URL
        // makes sendRequest return false with httpCode still -1, so reportFailure sends NOT_SENT.
        if (!StringUtils.isNullOrEmpty(responseText) || !success) {
            reportFailure(client);
        } else {
            // A successful but empty body skips parsing, command handling and the trust-state
            // update.
            if (builder.length() > 0) {
                MdmMessage plist = parsePlist(builder.toString());
                client.setPlist(plist);
                handleServerCommand(client, plist);
                client.getMode().setTrustState(trustState);
            }
            // Marking the flag here lets execute's consumeFlag count this run when it decides
            // whether to run again.
            if (client.getMode().isComplete()) {
                markFlagged();
            }
        }
    }

    /**
     * getHeaderField returns null for a missing header, so a server without these headers passes
     * nulls to the factory.
     */
    public final void saveServerInfo(String mdmType, String mdmApiVersion) {
        mdmStore.setMdmInfo(MdmInfoFactory.createMdmInfo(mdmType, mdmApiVersion));
    }

    public final void handleServerCommand(TransferClient client, MdmMessage plist) {
        // The mode is compared by reference against SERVER_COMMAND_MODE, and an EMPTY plist is
        // never forwarded.
        if (plist != MdmMessage.EMPTY && TransferClient.SERVER_COMMAND_MODE == client.getMode()) {
            MdmMessageObjectDict resultDict = plist.getDictionary().getDictionary("Command");
            if (resultDict != null) {
                String name = resultDict.getString("RequestType");
                String type = plist.getDictionary().getString(ServerCommandRequest.REQUEST_TYPE_KEY);
                // Duplicate suppression: if the server sends the same request type twice in a row,
                // the second one is not forwarded or logged.
                if (!type.equals(lastRequestType)) {
                    lastRequestType = type;
                    client.send(new TransferClient.TransferState(new ServerCommand(name, lastRequestType, resultDict)));
                    Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                            .set("RequestType", name)
                            .set("ServerRequest:\n", plist.toXmlString())
                            .log("");
                }
            }
        }
    }

    /**
     * Runs as the HostVerifier callback. A failed check downgrades trustState and records the
     * hostname in exceptionLog.
     */
    public final void checkHostname(String hostname, boolean verified) {
        if (verified) {
            trustState = TrustState.TRUSTED;
        } else {
            trustState = TrustState.UNVERIFIED;
            exceptionLog.add(String.format("Hostname %s not verified", hostname));
        }
    }

    public final MdmMessage parsePlist(String responseData) {
        return MdmXmlParser.parse(responseData);
    }

    public final void reportFailure(TransferClient client) {
        TransferClient.TransferState transferState;
        // For an authentication request with the network up and a code other than 401, the state
        // carries 20L and the host taken from the configured server URL instead of the HTTP code.
        if (client instanceof AuthenticateRequest
                && ((NetworkStatusProvider) getViewModel(NetworkStatusProvider.class)).isNetworkAvailable2()
                && this.httpCode != 401
                ) {
            String hostname = Tools.getUrlHost(certConfig.getServerUrl());
            transferState = new TransferClient.TransferState(20L, hostname);
        } else {
            // Example: httpCode 500 becomes TransferState(500, null). A code of -10 triggers the
            // certificate check, and -1 means no response code was read.
            switch (this.httpCode) {
                case -1:
                    transferState = TransferClient.NOT_SENT;
                    break;
                case 2:
                    transferState = TransferClient.CANCELLED;
                    break;
                case -10:
                    transferState = resultFor(client);
                    break;
                default:
                    transferState = new TransferClient.TransferState(this.httpCode, null);
                    break;
            }
        }
        // The error text travels with every failure state, and the flag is marked so execute can
        // decide on another attempt.
        transferState.setBody(ResponseBody.of(responseText));
        client.send(transferState);
        markFlagged();
    }

    /**
     * Profile requests always upload with identity encoding, whatever the previous response chose.
     */
    public final void resetContentEncoding(TransferClient client) {
        if (client instanceof ProfileRequest) {
            contentEncoding = "identity";
        }
    }

    public final boolean sendRequest(TransferClient client, StringBuilder builder) {
        boolean result = false;
        // The config is attached to the client before the URL is read. With an empty URL, nothing
        // is sent, logged or changed besides this and exceptionLog.
        client.setCertConfig(certConfig);
        exceptionLog = new NetworkApi.NetworkStats();
        String url = client.getUrl();
        if (!StringUtils.isNullOrEmpty(url)) {
            // A path override is sent as it is; otherwise the client is encoded in the current log
            // format.
            String request = client.getPathOverride() == null ? client.encodeWith(getLogFormat()).toPath() : client.getPathOverride();
            HttpConnection httpConnection = null;
            try {
                resetContentEncoding(client);
                httpConnection = createRequest(url,
                        createSslContext(certConfig), client.getAuthToken(), createHostnameVerifier());
                // If the upload fails, nothing is read and result stays false.
                if (httpConnection.uploadEncoded(request, contentEncoding)) {
                    String httpEncoding = httpConnection.getHttpConnection().getHeaderField("Accept-Encoding");
                    // The server's Accept-Encoding picks the encoding for the next upload, not for
                    // this response.
                    selectEncoding(httpEncoding);
                    saveServerInfo(httpConnection.getHttpConnection().getHeaderField("x-mdm-type"),
                            httpConnection.getHttpConnection().getHeaderField("x-mdm-api-version"));
                    StringBuilder resultPath = new StringBuilder();
                    // This local variable shadows the field, so the response is decoded by its own
                    // Content-Encoding header.
                    String contentEncoding = httpConnection.getHttpConnection().getHeaderField("Content-Encoding");
                    if (httpConnection.downloadStringDecoded(resultPath, contentEncoding)) {
                        builder.append(resultPath.toString());
                        result = true;
                    }
                    StringBuilder errorText = new StringBuilder();
                    // Error-stream text, if any, becomes responseText; otherwise it is cleared.
                    if (httpConnection.readErrorString(errorText)) {
                        responseText = errorText.toString();
                    } else {
                        responseText = "";
                    }
                }
            } catch (Throwable e) {
                Logger.asError().set(MdmHttpClient.class)
                        .set(e)
                        .log("f39193e6cdaf785ae8ed6132c65bde53dfcb78239cc11352b0733783b542f1ef");
                // result stays false here, so runRequest reports failure even if the message is
                // null.
                responseText = e.getLocalizedMessage();
            } finally {
                if (httpConnection != null) {
                    try {
                        // If reading the code fails, httpCode keeps the -1 set by runRequest.
                        httpCode = httpConnection.fetchResponseCode();
                    } catch (Throwable e) { }
                    httpConnection.disconnect2();
                    // A code of -10 replaces any earlier error text with a fixed message.
                    if (-10 == httpCode) {
                        responseText = "SSL untrusted certificate";
                    }
                }
            }
            // A server-command request with an empty body is left out of the request monitor log;
            // every other case is logged.
            if (!(client instanceof ServerCommandRequest) || !StringUtils.isNullOrEmpty(builder.toString())) {
                Logger logBuilder = Logger.asType(Type.VERBOSE).set(MdmRequestsDebugMonitor.class)
                        .set("Request", request)
                        .set("RequestId", LogNames.describeRecord(client))
                        .set("HttpResponse:\n", httpCode)
                        .set("Error:", responseText)
                        .set("Exceptions:", exceptionLog.toString());
                // The body is logged only for non-200 replies or profile requests.
                if (200 != httpCode || client instanceof ProfileRequest) {
                    logBuilder.set("Response:", builder.toString());
                }
                logBuilder.log("");
            }
            // The history monitor gets an entry for every attempt that had a URL.
            Logger.asType(Type.VERBOSE).set(MdmRequestsHistoryDebugMonitor.class)
                    .set("ReqId", LogNames.describeRecord(client))
                    .set("Http response", httpCode)
                    .set("Error response", responseText)
                    .set("Net stats", exceptionLog.toString())
                    .log("");
        }
        return result;
    }

    public void setHostnameCheck(boolean hostnameCheck) {
        this.hostnameCheck = hostnameCheck;
    }

    public void setCertConfig(CertConfig certConfig) {
        this.certConfig = certConfig;
    }

    public void setAcceptLanguage(String acceptLanguage) {
        this.acceptLanguage = acceptLanguage;
    }

    /**
     * There are up to four fetches: the first plus three retries, with a sleep of getPriority()
     * between them. For example, nulls with counter at 3, 2 and 1 retry, and a fourth null with
     * counter at 0 stops the loop. A non-null empty array stops retrying but still yields
     * NOT_SENT.
     */
    public final TransferClient.TransferState checkCertificates(String url) {
        TransferClient.TransferState transferState = TransferClient.NOT_SENT;
        Certificate[] certificates;
        int counter = 3;
        boolean retry;
        do {
            certificates = fetchServerCertificates(url);
            retry = counter > 0 && certificates == null;
            if (retry) {
                counter--;
                sleep(getPriority());
            }
        } while (retry);
        if (certificates != null && certificates.length > 0) {
            transferState = new TransferClient.TransferState(
                            50L,
                            new ServerCertificates(Tools.getUrlHost(url), certificates));
        }
        return transferState;
    }

    /**
     * Any header containing gzip, such as "gzip, deflate", selects gzip; null or empty selects
     * identity.
     */
    public final void selectEncoding(String contentEncoding) {
        if (!StringUtils.isNullOrEmpty(contentEncoding) && contentEncoding.contains("gzip")) {
            this.contentEncoding = "gzip";
        } else {
            this.contentEncoding = "identity";
        }
    }

    @Override
    public void execute(Object data) {
        // Null data or a cancelled task does nothing.
        if (data != null && !isCancelled()) {
            int counter = 3;
            boolean retry;
            do {
                resetFlag();
                runRequest((TransferClient) data);
                // There are up to four runs. A run is repeated only while consumeFlag reports the
                // flag and the code is neither 400 nor 401, with a sleep of getPriority() between
                // runs.
                retry = counter > 0 && consumeFlag()
                        && httpCode != 400
                        && httpCode != 401;
                if (retry) {
                    counter--;
                    sleep(getPriority());
                }
            } while (retry);
        }
    }
}
