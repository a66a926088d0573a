/*
 * Reacts to display events about external media scans. Start and finish events show toast
 * messages. A scan-options event opens the ScanPathFragment dialog for the given storage document.
 * A threats-found event opens either a single-threat action dialog or a summary dialog. The
 * @Handler annotations bind each method to a DisplayEvents key, and ToastPresenter is fetched
 * through getComponent on each call.
 */
package app.scanui2;

import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

import app.modules.ModuleHandlers;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;
import app.scanui.ThreatActionFragment;
import app.ui4.ThreatUiHelper;
import app.usb.ToastPresenter;
import app.antivirus2.StringIds;
import app.overlay.ActivityLauncher;

import com.quanorix.framework.commands.Handler;

import app.display.DisplayEvents;

import com.quanorix.externalmedia.ExternalMediaMonitor;

import app.storage.StorageDocument;

public class ExternalMediaScanController extends ModuleHandlers {

	@Handler(declaredIn = DisplayEvents.class, key = "UI_DISPLAY_THREATS_FOUND")
	public void onThreatsFound(ScanReport report) {
		showThreats(report);
	}

	@Handler(declaredIn = DisplayEvents.class, key = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_START")
	public void onScanStarted() {
		((ToastPresenter) getComponent(ToastPresenter.class)).showMessage(StringIds.externalMediaScanStarted);
	}

	@Handler(declaredIn = DisplayEvents.class, key = "UI_DISPLAY_EXTERNAL_MEDIA_SCAN_FINISHED")
	public void onScanFinished() {
		((ToastPresenter) getComponent(ToastPresenter.class)).showMessage(StringIds.externalMediaScanFinished);
	}

	@Handler(declaredIn = DisplayEvents.class, key = "UI_DISPLAY_SHOW_SCAN_OPTIONS")
	public void onShowScanOptions(StorageDocument document) {
		// A null document is ignored: no dialog opens and nothing is logged.
		if (document != null) {
			openScanOptions(document);
			// Logged at verbose level after the dialog is started, tagged with
			// ExternalMediaMonitor and the document path.
			Logger.asType(Type.VERBOSE).set(ExternalMediaMonitor.class).set("Path", document.getPath()).log("UI_DISPLAY_SHOW_SCAN_OPTIONS");
		}
	}

	public void openScanOptions(StorageDocument document) {
		// ScanPathFragment.createArgs stores the document under PARAM_1, which the dialog reads
		// back when it restores its state.
		ActivityLauncher.startDialog(ScanPathFragment.class, ScanPathFragment.createArgs(document));
	}

	public void showThreats(ScanReport report) {
		// Only visible threats count. Exactly one opens the action dialog for that result; any
		// other count opens the summary. For example, three visible threats whose highest severity
		// is SCAN_CRITICAL open the summary with critical set to true.
		if (report.getVisibleThreats().size() == 1) {
			ActivityLauncher.startDialog(ThreatActionFragment.class, ThreatActionFragment.createThreatArguments((ScanResult2) report.getVisibleThreats().get(0)));//show only one threat
		} else {
			// The critical flag decides whether ThreatsFoundContentFragment uses the warning style
			// or the info style.
			boolean critical = ThreatUiHelper.getHighestLevel(report.getVisibleThreats()) == ThreatName.ThreatSeverity.SCAN_CRITICAL;
			ActivityLauncher.startDialog(ThreatsFoundFragment.class, ThreatsFoundFragment.createArgs(critical));
		}
	}
}
