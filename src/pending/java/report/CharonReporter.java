/*
 * Sends pending reporting files and turns their on-disk counters into analytics events. onStart
 * checks that error or analytics reporting is enabled and that no send is already waiting. It then
 * stores scheduleSend in netWaiter and hands it to ActionScheduler. scheduleSend submits the
 * shared job with a SendCallback to EventDispatcher, and that callback runs sendCharonFiles and
 * afterwards resets netWaiter to null. sendCharonFiles applies proxy settings, sends through
 * CharonSender, then reads and deletes the sent_logs and errors files under getStatsDirPath,
 * emitting one event per recorded entry.
 */
package report;

import com.quanorix.logger.Type;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import com.quanorix.logger.Utils;
import analytics.EventBusProxy;
import app.config6.CommandKeys;
import app.runtime.CallableTask;
import app.runtime.EventDispatcher;
import app.scheduler2.ActionScheduler;
import app.shared2.ProxyConfig;
import app.usb.FileUtils;
import app.wizard.WizardLog;
import charon.CharonSender;
import app.inject2.Clearable;
import com.quanorix.commontools.utils.ApplicationEventLogDebugMonitor;
import events.Callback;
import com.quanorix.logger.loggerv2.Logger;
import storage2.StoragePaths;
import telemetry.AnalyticsEvent;
import app.viewmodel.ViewModelFactoryDelegate;

public class CharonReporter implements Clearable, ViewModelFactoryDelegate {
    /**
     * Path relative to the StoragePaths files directory; the sent_logs and errors files sit inside
     * it.
     */
    public static final String statsDir = "chr" + File.separator + "kibana_stats";
    /**
     * A non-null value means a send is scheduled or running, which makes onStart return early;
     * SendCallback clears it once the send finishes.
     */
    public Callback netWaiter;
    public CallableTask job;

    /**
     * Created lazily on first use and then reused for every submission from scheduleSend.
     */
    private CallableTask getJob() {
        if (job == null) {
            job = new CallableTask(this.getClass());
        }
        return job;
    }

    public static void setNetWaiter(CharonReporter reporter, Callback callback) {
        reporter.netWaiter = callback;
    }

    public static void runSend(CharonReporter reporter, boolean sendInBackground) {
        reporter.sendCharonFiles(sendInBackground);
    }

    @Override
    public void clear() {
    }

    public void onSendResult(int result) {
    }

    public final String getStatsDirPath() {
        return ((StoragePaths) getDependency(StoragePaths.class)).getFilesPathInstance() + File.separator + statsDir;
    }

    public final String getSentLogsPath() {
        return getStatsDirPath() + File.separator + "sent_logs";
    }

    public final String getErrorsPath() {
        return getStatsDirPath() + File.separator + "errors";
    }

    /**
     * True when either setting is on; both handle values are unboxed to boolean.
     */
    public boolean isReportingAllowed() {
        boolean errorReportingEnabled = (boolean) ((EventBusProxy) getModule(EventBusProxy.class))
                .getEventHandle(CommandKeys.isErrorReportingEnabled).getValue();
        boolean analyticsReportingEnabled = (boolean) ((EventBusProxy) getModule(EventBusProxy.class))
                .getEventHandle(CommandKeys.isAnalyticsReportingEnabled).getValue();
        return errorReportingEnabled || analyticsReportingEnabled;
    }

    /**
     * Each error code read emits one CHARON_ERROR_OCCURRED event with that code, so a file holding
     * 2, 7, 9 produces two events, with codes 7 and 9. A missing file counts as nothing to report.
     * The file is deleted afterwards in every case, including after a partial read.
     */
    public final void sendErrorReports() {
        String errorsPath = getErrorsPath();

        // The errors file holds a count followed by that many error codes
        try (DataInputStream errorStream = new DataInputStream(new FileInputStream(errorsPath))) {
            int n = errorStream.readInt();

            for (int i = 0; i < n; i++) {
                int errorCode = errorStream.readInt();
                WizardLog.newPageLog().withParam("errorCode", errorCode)
                        .send(AnalyticsEvent.CHARON_ERROR_OCCURRED);
            }
        } catch (FileNotFoundException ignored) {

        } catch (IOException e) {
            Logger.asError()
                    .set(getClass())
                    .set(e)
                    .log("c44088860d17d42089520f4e2816de0fe9f1b3d0edbb7de4a72bae25807f76a6");
        }
        FileUtils.deleteFile(errorsPath);
    }

    /**
     * Emits one CHARON_REPORT_SENT event per recorded send, and none when the counter file is
     * absent.
     */
    public final void sendSentReports() {
        int n = countSentLogs();

        for (int i = 0; i < n; i++) {
            WizardLog.newPageLog().send(AnalyticsEvent.CHARON_REPORT_SENT);
        }
    }

    /**
     * The file holds a single int count. The result is 0 when the file is missing or the read
     * fails. The file is deleted either way, so the same count is not reported twice.
     */
    public final int countSentLogs() {
        String path = getSentLogsPath();
        int n = 0;

        try (DataInputStream stream = new DataInputStream(new FileInputStream(path))) {
            n = stream.readInt();
        } catch (FileNotFoundException ignored) {

        } catch (IOException e) {
            Logger.asError()
                    .set(getClass())
                    .set(e)
                    .log("c44088860d17d42089520f4e2816de0fe9f1b3d0edbb7de4a72bae25807f76a6");
        }

        FileUtils.deleteFile(path);
        return n;
    }

    public void onStart() {
        // Skips scheduling when reporting is disabled or a send is already pending.
        if (!isReportingAllowed() || netWaiter != null) return;

        // netWaiter is set before scheduling, so a repeated onStart call sees it non-null and
        // returns.
        netWaiter = this::scheduleSend;
        ((ActionScheduler) getComponent(ActionScheduler.class))
                .scheduleActionDelayed(netWaiter, 0, 0x22, Utils.debugTag(CharonReporter.class, "WAITNET"));
    }

    public final void scheduleSend() {
        ((EventDispatcher) getModule(EventDispatcher.class))
                .submit(getJob(), new SendCallback(this));
    }

    public final void sendCharonFiles(boolean sendInBackground) {
        // Proxy settings are applied before CharonSender runs.
        ProxyConfig.applyProxySettings();

        int result;

        // SendCallback passes true when the device is not on Wi-Fi, which selects sendBatch; on
        // Wi-Fi sendImmediate is used.
        if (sendInBackground) {
            result = CharonSender.sendBatch();
        } else {
            result = CharonSender.sendImmediate();
        }

        // The sent and error counters are processed whatever the send result was.
        sendSentReports();
        sendErrorReports();

        // The result is passed to onSendResult, which does nothing here; only results other than 0
        // and -1 are logged verbosely below.
        onSendResult(result);

        if (result != 0 && result != -1) {
            Logger.asType(Type.VERBOSE).set(ApplicationEventLogDebugMonitor.class)
                    .log("sending charon files - error sending multipart, " + result);
        }
    }
}
