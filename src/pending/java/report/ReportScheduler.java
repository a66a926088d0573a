/*
 * Starts CharonReporter at most once per 24 hours. The check runs on every periodic refresh and
 * after MODULES_UPDATE_FINISHED.
 */
package report;

import com.quanorix.framework.commands.Handler;

import app.time.TimeSource;
import featuremodules.BaseModule;
import modules.ModuleEvents;
import settings.SettingsBridge;
import state.StatusCode;
import ui.UiKeys;

public class ReportScheduler extends BaseModule {
    @Override
    public void onPeriodicRefresh() {
        setReportCheck();
    }

    @Handler(declaredIn = ModuleEvents.class, key = "MODULES_UPDATE_FINISHED")
    public void processVDBUpdateFinishedCommand(StatusCode statusCode) {
        setReportCheck();
    }

    public final void setReportCheck() {
        long lNow = ((TimeSource) getModule(TimeSource.class)).getCurrentTimeMillis();
        long lLastReportCheck = (long) getValueStore().get(UiKeys.LAST_REPORT_CHECK);
        // 86,400,000 ms is 24 hours. For example, with a last check at 1,000 ms, a check becomes
        // due once now exceeds 86,401,000.
        boolean checkDue = lNow > lLastReportCheck + 86400000L;

        CharonReporter reporter = (CharonReporter) getComponent(CharonReporter.class);

        // The timestamp is updated even when onStart returns early because reporting is disabled.
        if (reporter != null && checkDue) {
            reporter.onStart();

            ((SettingsBridge) getModule(SettingsBridge.class)).set(UiKeys.LAST_REPORT_CHECK, lNow);
        }
    }
}
