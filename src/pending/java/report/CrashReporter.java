/*
 * Sends crash data through the base class sendReport: native dump files, crash files queued by
 * CrashHandler, error reports, named error events and throwables. Repeated reports are suppressed
 * with reportedHashes, a set of ErrorKey values mirrored in the REPORTED_ERROR_KEYS settings list
 * and reset once it grows past 20 entries. initFeature loads that set before it sends pending
 * dumps and queued reports, so those sends are already deduplicated against earlier runs. Dump
 * sending is capped at 10 in total against the count that AnalyticsManager stores.
 */
package report;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import analytics.params.SeatIdParams;
import app.association.AssociationViewModel;
import app.data.NamedParams;
import app.lifecycle.CrashHandler;
import app.licensing.ErrorReport;
import app.modules4.CrashDumpPart;
import app.report4.ReportSender;
import com.quanorix.utilities.StringUtils;
import com.quanorix.debugmonitor.CriticalCrashesDebugMonitor;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.android.BuildInfo;
import telemetry.EventCategory;
import ui.ErrorKey;
import ui.UiKeys;

public class CrashReporter extends AbstractFeature {
    /**
     * Keys of reports already sent. markReported keeps it in step with the persisted settings
     * list, and loadReported replaces it wholesale.
     */
    public HashSet reportedHashes = new HashSet();

    public void submitDump(CrashDumpPart.NativeDumpType breakpadDump, File dumpFile) {
        if (getState().isEnabled()) {
            ((ReportSender) getComponent(ReportSender.class)).sendDump(breakpadDump, dumpFile);
        }
    }

    /**
     * The cap is 10 minus the stored count, clamped at 0. For example, a stored count of 8 with 5
     * listed dumps gives n = min(5, 2) = 2: two are sent, 10 is saved, the limit event is reported
     * and the other 3 files are deleted. With a stored count of 12 the value is -2, clamped to 0,
     * so nothing is sent and every dump is deleted.
     */
    public void sendPendingDumps() {
        if (getState().isEnabled()) {
            int sentCount = ((AnalyticsManager) getComponent(AnalyticsManager.class)).getSessionCount();
            List dumps = ((DeviceInfo) getModule(DeviceInfo.class)).listDumpFiles();

            int n = Math.max(0, Math.min(dumps.size(), 10 - sentCount));

            for (File file : (List<File>) dumps.subList(0, n)) {
                ((ReportSender) getComponent(ReportSender.class))
                        .sendDumpSync(CrashDumpPart.NativeDumpType.BREAKPAD_DUMP, file);
            }

            if (n > 0) {
                ((AnalyticsManager) getComponent(AnalyticsManager.class)).saveSessionState(sentCount + n);

                if (sentCount + n >= 10) {
                    reportError(new NamedParams(EventCategory.BREAKPAD_DAILY_CRASH_LIMIT_REACHED.getName()));
                }
            }

            // Dumps beyond the cap are deleted rather than kept for a later call.
            for (File file2 : (List<File>) dumps.subList(n, dumps.size())) {
                file2.delete();
            }

            // A crash event is reported whenever any dump was listed, even if the cap allowed none
            // to be sent.
            if (!dumps.isEmpty()) {
                reportError(new NamedParams(EventCategory.BREAKPAD_CRASH_OCCURRED.getName()));
            }
        }
    }

    public final String getStackTraceText(Throwable throwable) {
        // A null throwable yields an empty trace, not an exception.
        if (throwable == null) return "";

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        return writer.toString();
    }

    public void reportException(ErrorReport errorReport) {
        // Deduplication here uses only the code, while the report title combines detail and code.
        ErrorKey key = new ErrorKey(errorReport.getCode());
        if (getState().isExceptionEnabled() && !reportedHashes.contains(key)) {
            sendReport(errorReport.getDetail() + "-" + errorReport.getCode()
                    , new CrashEventSerializer(getProviders(), getFeatureId())
                            .errorReportAsync(errorReport)
                    , CrashDumpPart.PayloadType.EXCEPTIONS);

            markReported(key);
        }
    }

    public void reportError(NamedParams event) {
        // The dedup key comes from the event's toString, so the same name with different
        // parameters can give separate keys.
        ErrorKey key = new ErrorKey(event.toString());

        if (getState().isErrorEnabled() && !reportedHashes.contains(key)) {
            sendReport(event.getName()
                    , new CrashEventSerializer(getProviders(), getFeatureId())
                            .errorEventAsync(event)
                    , CrashDumpPart.PayloadType.EXCEPTIONS);

            markReported(key);
        }
    }

    /**
     * Each crash file is parsed and then deleted, whether or not it was sent, empty or malformed.
     * A crash is sent only if its version equals the current build version, its hash is non-empty,
     * differs from LAST_CRASH_HASH and is not yet in reportedHashes.
     */
    public void sendQueuedReports() {

        List<String> crashFiles = CrashHandler.listCrashFiles();

        if(crashFiles != null) {
            for (String crashFile : crashFiles) {
                String crashFileContent = Tools.readTextFile(crashFile);

                if (!StringUtils.isNullOrEmpty(crashFileContent)) {

                    // hash;;;version;;;exception[;;;flag[;;;key;,;value,,,key;,;value...]]
                    String[] parts = crashFileContent.split(";;;");
                    if (parts.length >= 3) {

                        String hash = parts[0];
                        String version = parts[1];
                        String exception = parts[2];
                        // With no flag field the crash counts as a minidump; otherwise only a
                        // value of "true", in any letter case, gives true.
                        boolean isMinidump = parts.length < 4 || Boolean.parseBoolean(parts[3]);
                        Map params = new HashMap();
                        if (parts.length > 4) {
                            // For example, "a;,;1,,,b;,;2" yields {a=1, b=2}. A pair without the
                            // ";,;" separator is skipped, and a repeated key keeps its last value.
                            String[] pairs = parts[4].split(",,,");
                            for (String pair : pairs) {
                                String[] keyValue = pair.split(";,;");
                                if (keyValue.length >= 2) {
                                    params.put(keyValue[0], keyValue[1]);
                                }
                            }
                        }

                        if (BuildInfo.getBuildVersion()
                                .equals(version)
                                && !StringUtils.isNullOrEmpty(hash)
                                && !hash.equals(getSettings().get(UiKeys.LAST_CRASH_HASH))) {

                            ErrorKey errorKey = new ErrorKey(hash);
                            if (!reportedHashes.contains(errorKey)) {
                                sendReport(hash
                                        , new CrashEventSerializer(getProviders(), getFeatureId())
                                                .exceptionAsync(hash, exception, isMinidump, params)
                                        , CrashDumpPart.PayloadType.EXCEPTIONS);
                                markReported(errorKey);
                            }
                        }

                        // Every parsed crash is logged and recorded as LAST_CRASH_HASH, including
                        // ones skipped for a version mismatch, so the same hash in a later file is
                        // not sent.
                        Logger.asType(Type.VERBOSE).set(CriticalCrashesDebugMonitor.class)
                                .set("Error", exception)
                                .log(hash);
                        getSettings().set(UiKeys.LAST_CRASH_HASH, hash);
                    }
                }
                CrashHandler.deleteCrashFile(crashFile);
            }
        }
    }

    @Override
    public void initFeature() {
        super.initFeature();
        loadReported();
        addProvider(new SeatIdParams((AssociationViewModel) getDependency(AssociationViewModel.class)));
        sendPendingDumps();
        sendQueuedReports();
    }

    @Override
    public String computeFeatureId() {
        return ((DeviceInfo) getModule(DeviceInfo.class)).getPlatformName();
    }

    /**
     * Clears both the in-memory set and the persisted list so the two stay equal.
     */
    public void clearReported() {
        reportedHashes.clear();
        getSettings().clearList(UiKeys.REPORTED_ERROR_KEYS);
    }

    public final void loadReported() {
        reportedHashes = new HashSet(getSettings().getList(UiKeys.REPORTED_ERROR_KEYS));
    }

    public final void markReported(ErrorKey errorKey) {
        // The set may reach 21 keys: at size 20 the add goes ahead, and at 21 both copies are
        // cleared before the new key becomes the only entry.
        if (reportedHashes.size() > 20) {
            clearReported();
        }

        reportedHashes.add(errorKey);
        getSettings().addListItem(UiKeys.REPORTED_ERROR_KEYS, errorKey);
    }

    /**
     * Synchronized across threads. When the report is not sent (feature disabled or key already
     * reported) and the feature is not yet initialized, the crash goes to CrashHandler.reportCrash
     * instead. Once initialized, such a report is dropped.
     */
    public synchronized void reportThrowable(String title, Throwable e, Map params) {
        ErrorKey key = new ErrorKey(title);
        if (getState().isEnabled() && !reportedHashes.contains(key)) {
            sendReport(title
                    , new CrashEventSerializer(getProviders(), getFeatureId())
                            .exceptionAsync(title, getStackTraceText(e), false, params)
                    , CrashDumpPart.PayloadType.EXCEPTIONS);

            markReported(key);
        } else {
            if (!isInitialized()) {
                CrashHandler.reportCrash(title, params, e, false);
            }
        }
    }
}
