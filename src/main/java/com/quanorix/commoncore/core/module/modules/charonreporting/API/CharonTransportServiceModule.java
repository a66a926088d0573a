/*
 * Uploads stored analytics report files to a reporting endpoint as multipart POST requests, each
 * gated by one of two flags: one for events and stats, one for exceptions and application dumps.
 * For one report, sendReport opens a connection and writes the metadata attributes as form fields,
 * then the file part, then the closing delimiter, and finally parses the gzip-compressed reply.
 * handleSendReport reads the attributes from the report's metadata file, retries the upload and
 * deletes the report files once a reply is OK. The public entry points queue this work on the
 * shared m_task and report failures to a FailedNetworkRequestScheduler, which is built with
 * sendUnsentFiles as its callback.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import com.quanorix.commoncore.androidapi.Network;
import com.quanorix.commoncore.androidapi.NetworkConnection;
import com.quanorix.commoncore.core.library.FailedNetworkRequestScheduler;
import com.quanorix.commoncore.core.module.modules.charonreporting.CharonReportingStorageHelper;
import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingDebugMonitor;
import com.quanorix.commoncore.core.module.modules.charonreporting.common.AnalyticsSettingsKey;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.ems2.nativeapi.common.CharonFile;
import com.quanorix.framework.components.ILifeTimeComponent;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.framework.taskworker.QueueableTask;
import com.quanorix.framework.taskworker.TasksProvider;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.StringUtils;
import com.quanorix.utilities.ThreadUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class CharonTransportServiceModule implements ILifeTimeComponent, IEnvironmentInjector {
    /**
     * Every operation queued by this class goes through this one task.
     */
    public QueueableTask m_task;
    public FailedNetworkRequestScheduler m_networkRequestScheduler;
    /**
     * Read by isSendingEnabled and sendUnsentFiles, and false until enabled, as is the exceptions
     * flag below.
     */
    public boolean m_sendEventsEnabled;
    public boolean m_sendExceptionsEnabled;

    /**
     * Root directory used to find unsent files and to clean up old ones. It stays empty until
     * setReportsPath is called.
     */
    public String m_reportsPath;

    public CharonTransportServiceModule() {
        m_networkRequestScheduler = new FailedNetworkRequestScheduler(this::sendUnsentFiles, "ANALYTICS");
        m_task = new QueueableTask("charon", false);

        m_reportsPath = "";
    }

    @Override
    public void onApplicationReload() {

    }

    /**
     * Enabling events also starts a pass over unsent files. That pass sends exceptions and dumps
     * only if their flag is already on.
     */
    public void enableSendingEventsReports() {
        m_sendEventsEnabled = true;
        sendUnsentFiles();
    }

    public void disableSendingEventsReports() {
        m_sendEventsEnabled = false;
    }

    /**
     * Unlike events, enabling exceptions does not start a pass over unsent files.
     */
    public void enableSendingExceptionsReports() {
        m_sendExceptionsEnabled = true;
    }

    public void disableSendingExceptionsReports() {
        m_sendExceptionsEnabled = false;
    }

    public void setReportsPath(String reportsPath) {
        this.m_reportsPath = reportsPath;
    }

    public final NetworkConnection createConnection() {
        NetworkConnection.Builder builder = new NetworkConnection.Builder();
        // A URL set in the settings takes precedence over the built-in default.
        builder.setUrl(SettingsHelper.isSet(AnalyticsSettingsKey.CHARON_REPORTING_URL) ? SettingsHelper.get(AnalyticsSettingsKey.CHARON_REPORTING_URL)
                : "https://telemetry.example/query/chsquery.php");
        builder.setMode(6);
        builder.setRequestMethod("POST");
        builder.setRequestProperty("Content-Type", "multipart/form-data; boundary=--------------------------3kMBisMe5123389");
        builder.setRequestProperty("Connection", "Keep-Alive");
        // downloadResponse always gunzips the body, so a reply that is not gzip-encoded fails to
        // parse.
        builder.setRequestProperty("Accept-Encoding", "gzip");
        builder.setTimeout(60000);

        return builder.build();
    }

    /**
     * Writes the attributes in list order and stops at the first failed upload. An empty list
     * writes nothing and returns true.
     */
    public final boolean sendMetadata(NetworkConnection connection, List<Attribute> attributeList) {
        for (Attribute attribute : attributeList) {
            if (!sendMultipartValue(connection, attribute)) {
                return false;
            }
        }

        return true;
    }

    /**
     * One form-data part per attribute, with the name and value inserted as they are, without
     * escaping.
     */
    public final boolean sendMultipartValue(NetworkConnection connection, Attribute pair) {
        StringBuilder sb = new StringBuilder();
        sb.append("--------------------------3kMBisMe5123389\r\n")
                .append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"\r\n")
                .append("Content-Transfer-Encoding: 8bit\r\n\r\n")
                .append(pair.getValue()).append("\r\n");

        return connection.upload(sb.toString());
    }

    /**
     * The part header, then the raw file bytes, then a CRLF. A failed upload returns false at
     * once, and the later pieces are not written.
     */
    public final boolean sendReportsFiles(NetworkConnection connection, String reportPath) {
        StringBuilder sb = new StringBuilder();
        sb.append("--------------------------3kMBisMe5123389\r\n")
                .append("Content-Disposition: form-data; name=\"file\"; filename=\"file\"\r\n")
                .append("Content-Type: application/octet-stream\r\n\r\n");
        if (!connection.upload(sb.toString())) {
            return false;
        }

        if (!connection.upload(new File(reportPath))) {
            return false;
        }

        return connection.upload("\r\n");
    }

    public static boolean sendFinishMetadata(NetworkConnection connection) {
        StringBuilder sb = new StringBuilder();

        // The trailing two dashes mark the closing delimiter that ends the multipart body.
        sb.append("--------------------------3kMBisMe5123389--\r\n");

        return connection.upload(sb.toString());
    }

    public final CharonResponse sendReport(CharonSendingRequest sendingRequest) {
        NetworkConnection connection = null;
        boolean success;
        CharonResponse response = null;

        try {
            connection = createConnection();
            // send metadata
            success = sendMetadata(connection, sendingRequest.getAttributes());
            // send file
            success = success && sendReportsFiles(connection, sendingRequest.getReportPath());
            // send data end
            success = success && sendFinishMetadata(connection);

            // The reply is parsed only after the whole body was written. Otherwise, or if an
            // exception is thrown first, the result is null.
            if (success)
                response = CharonResponse.parse(downloadResponse(connection));
        } catch (Exception e) {
            Logger.error(getClass(), e);
        } finally {
            // The connection is closed on every path, including after an exception.
            if (connection != null) {
                connection.close();
            }
        }

        return response;
    }

    /**
     * Buffers the whole reply in memory, gunzips it and rebuilds it line by line, ending each line
     * with "\n". For example, "a\r\nb" becomes "a\nb\n". On any exception a warning is logged, and
     * the lines read so far are returned, possibly an empty string.
     */
    public final String downloadResponse(NetworkConnection connection) {
        StringBuilder sb = new StringBuilder();
        BufferedReader in = null;
        try {

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            connection.download(outputStream);

            GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(outputStream.toByteArray()));
            in = new BufferedReader(new InputStreamReader(gzipInputStream, Charset.forName("UTF-8")));
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (Exception e) {
            Logger.warning(CharonTransportServiceModule.class, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Logger.warning(CharonTransportServiceModule.class, e);
                }
            }
        }

        return sb.toString();
    }

    public void sendReportFile(final CharonFile reportFile) {
        // Null files and files whose subtype is disabled are dropped without any notice.
        if (reportFile == null || !isSendingEnabled(reportFile.getDataType()))
            return;

        if (getComponent(Network.class).isNetworkAvailable()) {
            QueueableTask.Operation<Boolean> operation = new QueueableTask.Operation<>();
            operation.setAction(() -> {
                // handleSendReport runs on the task and does its own retries and deletes the files
                // when the reply is OK.
                CharonResponse charonResponse = handleSendReport(reportFile.getReportFile());

                return (charonResponse != null && charonResponse.getResponseOk());
            });

            operation.setOnSuccess(success -> {
                if (!success) {
                    // The scheduler is told of a failure only when no failure sequence is already
                    // counted, so repeated failed sends don't stack further failures.
                    if (m_networkRequestScheduler.getCurrentFailedSequenceCount() == 0)
                        m_networkRequestScheduler.onFailure();
                }
            });

            getProvider(TasksProvider.class).processTask(m_task, operation);
        } else {
            // Without a network no upload is tried; only the same guarded failure notice is given.
            if (m_networkRequestScheduler.getCurrentFailedSequenceCount() == 0)
                m_networkRequestScheduler.onFailure();
        }
    }

    /**
     * Unlike sendReportFile, this has no network check and no null check on the entries; entries
     * whose subtype is disabled are skipped.
     */
    public void sendReportsFiles(final List<CharonFile> reportFileList) {
        QueueableTask.Operation<Boolean> operation = new QueueableTask.Operation<>();
        operation.setAction(() -> {
            boolean success = true;
            for (CharonFile charonFile : reportFileList) {
                if (!isSendingEnabled(charonFile.getDataType()))
                    continue;

                // handleSendReport is called before the flag is combined, so every enabled file is
                // still tried after an earlier failure; only the result stays false.
                CharonResponse charonResponse = handleSendReport(charonFile.getReportFile());
                success = success && (charonResponse != null && charonResponse.getResponseOk());
            }

            return success;
        });
        operation.setOnSuccess(success -> {
            if (!success) {
                if (m_networkRequestScheduler.getCurrentFailedSequenceCount() == 0)
                    m_networkRequestScheduler.onFailure();
            }
        });

        getProvider(TasksProvider.class).processTask(m_task, operation);
    }

    /**
     * Maps each subtype to its flag: events and stats to m_sendEventsEnabled, exceptions and dumps
     * to m_sendExceptionsEnabled. An unknown subtype is logged and allowed. A null subtype throws
     * NullPointerException at the switch.
     */
    public final boolean isSendingEnabled(CharonFile.AnalyticsSubtype subtype) {
        boolean isEnabled;
        switch (subtype) {
            case EVENTS:
            case STATS:
                isEnabled = m_sendEventsEnabled;
                break;
            case EXCEPTIONS:
            case APPLICATION_DUMP:
                isEnabled = m_sendExceptionsEnabled;
                break;
            default:
                isEnabled = true;
                Logger.error(CharonTransportServiceModule.class, "isSendingEnabled() unknown type", subtype);
                break;
        }

        return isEnabled;
    }

    public CharonResponse handleSendReport(String reportPath) {
        CharonResponse charonResponse = null;
        try {
            File metaFile = CharonReportingStorageHelper.getMetadataFile(reportPath);

            // With no metadata file the report can't be described, so its files are deleted
            // without sending. A metadata file that parses to no attributes sends nothing, keeps
            // the files and returns null.
            if (metaFile.exists()) {
                // new String(byte[]) decodes the metadata with the platform default charset.
                List<Attribute> attributes = CharonAttributeBuilder.parse(new String(IOUtils.readFileData(new File(metaFile.getAbsolutePath()))));
                if (!attributes.isEmpty()) {
                    CharonSendingRequest sendingRequest = new CharonSendingRequest(reportPath, attributes);

                    // up to three attempts, one second apart
                    for (int i = 0; i < 3; i++) {
                        // Trace: attempt 0 gets a failed reply, which is logged, then the loop
                        // sleeps; attempt 1 gets an OK reply, the files are deleted, and the loop
                        // breaks before sleeping. A null result from a transport failure is not
                        // logged here. The sleep also follows the third failure.
                        boolean responseOk;
                        charonResponse = sendReport(sendingRequest);
                        if (charonResponse != null) {
                            responseOk = charonResponse.getResponseOk();
                            if (responseOk)
                                CharonReportingStorageHelper.deleteReportFiles(reportPath);
                            else {
                                // Newlines are replaced with spaces so the raw reply fits on one
                                // debug-monitor line.
                                String value = "";
                                if (!StringUtils.isNullOrEmpty(charonResponse.getRawResponse()))
                                    value = charonResponse.getRawResponse().replace("\n", " ");
                                getComponent(DebugMonitorsServiceModule.class).logDebugEvent(ReportingDebugMonitor.class, "Send report iteration:", i, new File(reportPath).getName(), value);
                            }
                        }

                        if (charonResponse != null && charonResponse.getResponseOk())
                            break;

                        ThreadUtils.sleep(1000);
                    }
                }
            } else {
                CharonReportingStorageHelper.deleteReportFiles(reportPath);
            }
        } catch (Throwable e) {
            Logger.error(getClass(), e);
        }

        // A Throwable from any step is logged. The result is then the last response, which may
        // be a failed one or null.
        return charonResponse;
    }

    /**
     * Only this path calls onSuccess on the scheduler; the other senders only report failures.
     */
    public void sendUnsentFiles() {
        if (getComponent(Network.class).isNetworkAvailable()) {
            QueueableTask.Operation<Boolean> operation = new QueueableTask.Operation<>();
            operation.setAction(() -> {
                // Stays true when both flags are off, so a pass with nothing enabled counts as a
                // success.
                boolean isSuccessful = true;

                if (m_sendEventsEnabled)
                    isSuccessful = sendAllUnsentReportsFiles(CharonFile.AnalyticsSubtype.EVENTS);

                // Cleanup runs whether or not sending was enabled or succeeded.
                CharonReportingStorageHelper.cleanupOldFiles(m_reportsPath, CharonFile.AnalyticsSubtype.EVENTS);

                if (m_sendExceptionsEnabled) {
                    // The send call comes before && isSuccessful, so dumps and exceptions are
                    // still sent after an earlier failure.
                    isSuccessful = sendAllUnsentReportsFiles(CharonFile.AnalyticsSubtype.EXCEPTIONS) && isSuccessful;
                    isSuccessful = sendAllUnsentReportsFiles(CharonFile.AnalyticsSubtype.APPLICATION_DUMP) && isSuccessful;
                }

                CharonReportingStorageHelper.cleanupOldFiles(m_reportsPath, CharonFile.AnalyticsSubtype.EXCEPTIONS);
                CharonReportingStorageHelper.cleanupOldFiles(m_reportsPath, CharonFile.AnalyticsSubtype.APPLICATION_DUMP);

                return isSuccessful;
            });

            operation.setOnSuccess(success -> {
                if (success)
                    m_networkRequestScheduler.onSuccess();
                else
                    m_networkRequestScheduler.onFailure();
            });

            getProvider(TasksProvider.class).processTask(m_task, operation);
        } else {
            if (m_networkRequestScheduler.getCurrentFailedSequenceCount() == 0)
                m_networkRequestScheduler.onFailure();
        }
    }

    public final boolean sendAllUnsentReportsFiles(CharonFile.AnalyticsSubtype subtype) {
        // A disabled subtype counts as success, so it never triggers a scheduler failure.
        if (!isSendingEnabled(subtype)) {
            return true;
        }

        boolean isSuccessful = true;
        List<File> unsentReportFiles = CharonReportingStorageHelper.getUnsentFiles(m_reportsPath, subtype);
        for (File unsentReportFile : unsentReportFiles) {
            // Each file is sent before the flag is combined. For example, with three files where
            // the second fails, all three are still tried and the result is false.
            CharonResponse response = handleSendReport(unsentReportFile.getPath());
            isSuccessful = isSuccessful && (response != null && response.getResponseOk());
        }

        return isSuccessful;
    }

}
