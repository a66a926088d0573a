/*
 * Live scan screen built on ScanListFragment. onViewCreated adds a title, a subtitle, a progress
 * bar and a ScanSummaryView bound to the summary area. updateProgress merges new detections from
 * the session, refreshes the summary and moves the bar. onScanRunning and onScanFinished switch
 * the list's editable flag, the summary's path and date rows, the title and a ScanState tag on the
 * progress bar. On finish, the list is replaced by the report's active threats.
 */
package app.ui4;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.resid.Drawables;
import app.resid.Ids;
import app.scan7.ScanReport;
import app.scan7.ScanResult2;
import app.scan7.ScanSession;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class ScanProgressFragment extends ScanListFragment {

	public ProgressBar progressBar;
	public TextView titleView;
	public TextView subtitleView;
	public ScanSummaryView statusPanel;

	public ScanProgressFragment() {
		setLayoutId(LayoutIds.progressLayout);
	}

	@Override
	public void bindItemView(ScanResult2 item, View itemView) {
		super.bindItemView(item, itemView);
		// Rows get the list background only while the list is not editable, which onScanRunning
		// sets for the running state.
		if (!getListAdapter().isEditable()) {
			itemView.setBackgroundResource(Drawables.listItemBackground);
		}
	}

	public final void addThreatsFrom(ScanSession session) {
		List detections = session.getThreats();
		// A session with no threat list is skipped. Each detection goes through addItemIfNew, so
		// rows already shown are not duplicated.
		if (detections != null) {
			for(ScanResult2 item:(List<ScanResult2>)detections){
				addItemIfNew(item);
			}
		}
	}


	public void showThreats() {
		List items = getItems();

		statusPanel.showThreats(items);
	}

	public void setPauseState(boolean pauseButtonEnabled) {
		getListAdapter().setEditable(pauseButtonEnabled);

	}

	public void onScanFinished(ScanReport report) {
		statusPanel.setPathVisible(false);
		statusPanel.setDateVisible(true);

		setProgressValue(100);
		titleView.setText(StringIds.scanFinishedTitle);
		// The scan state is kept as a view tag on the progress bar under Ids.scanStateTag, not in
		// a field.
		progressBar.setTag(Ids.scanStateTag, ScanState.SCAN_FINISHED);
		getListAdapter().setEditable(true);
		showSummary(report);
	}

	public void onScanRunning() {
		getListAdapter().setEditable(false);
		statusPanel.setPathVisible(true);
		statusPanel.setDateVisible(false);
		titleView.setText(StringIds.statusActiveText);
		progressBar.setTag(Ids.scanStateTag, ScanState.SCAN_RUNNING);
	}


	@Override
	public void onViewCreated(View rootView2) {
		super.onViewCreated(rootView2);

		titleView = (TextView) rootView2.findViewById(ViewIds.scanTitleId);
		subtitleView = (TextView) rootView2.findViewById(ViewIds.scanSubtitleId);

		statusPanel = new ScanSummaryView();
		View rootView3 = rootView2.findViewById(ViewIds.progressSummaryId);
		statusPanel.bindViews(rootView3);

		progressBar = (ProgressBar) rootView2.findViewById(ViewIds.progressBarId);

		// Runs after the base class has built the adapter, so the actions panel starts in the
		// state that matches the current item count.
		updateEmptyState();
	}

	public void showSubtitle() {
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(StringIds.scanSubtitle);
	}

	public void showSummary(ScanReport report) {
		statusPanel.bindScanSummary(report);
		List items = report.getActiveThreats();
		setItems(items);
	}

	public void updateProgress(ScanSession session) {
		addThreatsFrom(session);
		statusPanel.bindScanProgress(session);

		// The summary's threat count and message change only once the session reports threats;
		// bindScanProgress above leaves them as they were.
		if (session.hasThreats()) {
			showThreats();
		}
		setProgressValue(session.getCount());

	}

	/**
	 * Expects a value from 0 to 100. With an RTL language, 30 becomes 70, and the 100 set by
	 * onScanFinished becomes 0.
	 */
	public final void setProgressValue(int value) {
		// progress is drawn mirrored when capture mode is enabled
		int captureValue = RTLHelper.isRtlLanguage() ? 100-value:value;
		progressBar.setProgress(captureValue);
	}


	public enum ScanState {
		SCAN_RUNNING, SCAN_PAUSED, SCAN_FINISHED
	}


}
