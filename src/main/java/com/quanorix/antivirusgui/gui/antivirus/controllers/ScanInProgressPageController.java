/*
 * Drives the on-demand scan page through its running, paused and finished states. It asks the scan
 * service for state through commands and reacts to the service's events. Status and progress
 * events feed applyScanStatus, which stores the status and updates the fragment, bottom bar and
 * action buttons only when the status changes. initUiForScan does the same on attach or on a new
 * scan, then shows the in-progress report, header and remote-scan view. After the scan, the
 * unresolved report fills the threat list, and each resolving action re-reads it; an empty report
 * clears the last report and leaves the page.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.CancelScanReason;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanProgressInfo;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.AntivirusUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.ScanInProgressPageFragment;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.environment.EnvironmentHolder;

import java.util.List;

public class ScanInProgressPageController extends ThreatListPageController<FoundThreat> {
	public static final GuiModuleNavigationPath NAVIGATION_PATH = GuiModuleNavigationPath
			.create(ScanInProgressPageController.class);
	// scanner UI status: 1 = running, 2 = paused, 3 = finished with report
	public int m_scannerStatus = -1;
	/**
	 * Header derived from the in-progress scan type, saved with page state so it can be shown
	 * again when no in-progress report is available on attach.
	 */
	public String m_header;
	/**
	 * Set from the in-progress report's scan type; when true, Cancel is left out of the bottom bar
	 * while running.
	 */
	public boolean m_isRemoteScan = false;
	/**
	 * Shown in the bottom bar in place of Cancel once the user has cancelled.
	 */
	public static final ActionButton BUTTON_CANCELLING = ActionButtonFactory.createButton(
			0, R.string.antivirus_scan_cancelling);

	@Override
	public ScanInProgressPageFragment createFragment() {
		return new ScanInProgressPageFragment();
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		// The status is read first, so the page matches a scan that started or finished while it
		// was detached.
		initUiForScan();
		setOnItemPickedListener(this);
		CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_SET_UI_PROGRESS_VISIBLE, Boolean.TRUE);
		setReadyToProcessPermissionResponses();
	}

	@Override
	public void onDestroy() {
		// Hides the progress indicator shown in onAttachToFragment before the base teardown.
		CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_SET_UI_PROGRESS_VISIBLE, Boolean.FALSE);
		super.onDestroy();
	}

	@Override
	public void onFragmentClick(int buttonId) {
		// Cancel sends the user-cancel request, clears the fixed action buttons, shows the
		// cancelling button and disables the left button; since Cancel is not Close, the click
		// then also reaches the base handler below.
		if (buttonId == CommonButtonBarButtons.BUTTON_CANCEL.getCode()) {
			CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_CANCEL, CancelScanReason.BY_USER);
			getPageFrameFragment().getActionBar().setFixedActionButtons(ActionButtonFactory.createButtons());
			showBottomBarButtons(BUTTON_CANCELLING, null);
			getPageFrameFragment().setLeftButtonEnabled(false);
		}
		if (buttonId == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
			resolveAllThreads(2);
		} else {
			super.onFragmentClick(buttonId);
		}
	}

	@Override
	public void onAction(int actionButtonCode) {
		if (actionButtonCode == CommonActionButtons.BACK_BUTTON.getCode()) {
			// Queries the service rather than m_scannerStatus; with a finished scan (3), Back
			// resolves all threads with 2 instead of navigating back.
			Integer status = CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_GET_UI_STATUS).getResult();
			if (status == 3)
				resolveAllThreads(2);
			else
				navigateBack();
		} else
			super.onAction(actionButtonCode);
	}

	@Override
	public List<ActionButton> getActionButtons(int itemCount) {
		// Delete, ignore and quarantine are offered only when the scan has finished and at least
		// one item is listed; otherwise null is returned.
		if (m_scannerStatus == 3 && itemCount > 0) {
			return ActionButtonFactory.appendButtons(null, CommonActionButtons.DELETE_BUTTON,
					AntivirusActionButtons.IGNORE_BUTTON, AntivirusActionButtons.QUARANTINE_BUTTON);
		}
		return null;
	}

	public final void onScanStarted() {
		initUiForScan();
	}

	public final boolean isScanInProgress() {
		return m_scannerStatus == 1;
	}

	public final void onScanFinished() {
		// The event only says the scan stopped, so the new status is queried; the list becomes
		// selectable again after being locked while running.
		Integer status = CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_GET_UI_STATUS).getResult();
		applyScanStatus(status);
		getFragment().setListSelectable(true);
	}

	public final void applyScanStatus(int scannerStatus) {
		// Only a change of status does any work, and the initial -1 makes the first call apply.
		// Status 2 (paused) only stores the value and refreshes buttons, since neither switch
		// handles it.
		if (m_scannerStatus != scannerStatus) {
			m_scannerStatus = scannerStatus;

			switch (scannerStatus) {
			case 1:
				getFragment().setScanRunning();
				break;
			case 3:
				showReport(getUnresolvedScanReport());
				break;
			// Status 0 leaves the page through navigateToAntivirusMainPage.
			case 0:
				navigateToAntivirusMainPage();
				break;
			default:
				break;
			}
			
			updateBottomBarButtons();
			refreshActionButtons();			
		}
	}

	public final void initUiForScan() {
		Integer scannerStatus = CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_GET_UI_STATUS).getResult();
		applyScanStatus(scannerStatus.intValue());

		if (isScanInProgress()) {
			getFragment().setListSelectable(false);

			ScanReport inprogressReport = getInProgressScanReport();
			if (inprogressReport != null) {
				// show in progress scan report
				getFragment().showReport(inprogressReport);

				// setup ui header
				m_header = GuiResources.getString(AntivirusUIHelper.getScanTypeLabel(inprogressReport.getScanType()));

				// remote scan: hide the controls and show the remote scan info
				m_isRemoteScan = inprogressReport.getScanType() == ScanReport.ScanType.REMOTE_SCAN;
				// Remote scans override what applyScanStatus already set, because m_isRemoteScan
				// was not yet known then: no fixed buttons, an empty bottom bar, and the remote
				// scan info instead.
				if (m_isRemoteScan) {
					getPageFrameFragment().getActionBar().setFixedActionButtons(ActionButtonFactory.createButtons());
					showBottomBarButtons(null, null);
					getFragment().showRemoteScanInfo();
				}
			}

			// update progress info while the scan is still in progress
			updateProgressInfo();
		}

		// Without an in-progress report, the header restored from saved state is used.
		if (m_header != null)
			setHeader(m_header);

		getFragment().refreshFoundThreats();

		refreshLocalStatus();
	}

	@Override
	public void onSaveState(StateWriter<ControllerStateKey> result) {
		super.onSaveState(result);

		// Only the header is added to the base state; the scan status is queried again on attach.
		result.writeString(ControllerStateKey.PARAM_1, m_header);
	}

	@Override
	public void onRestoreState(StateReader<ControllerStateKey> reader) {
		super.onRestoreState(reader);

		m_header = reader.readString(ControllerStateKey.PARAM_1);
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
	public void onScanStateChanged(boolean running) {
		if (running)
			onScanStarted();
		else
			onScanFinished();
	}

	@Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED")
	public void scanProgressChanged(ScanProgressInfo progress) {

		// Progress events double as status updates: paused maps to 2, otherwise 1. Progress values
		// are pushed only while not paused, so a pause keeps the last values on screen.
		applyScanStatus((progress.isPaused() ? 2 : 1));

		if (progress.isPaused() == false)
			updateProgressInfo(progress);

		refreshLocalStatus();
	}

	public final void updateProgressInfo(ScanProgressInfo progress) {
		getFragment().updateProgress(progress);
	}

	public final ScanReport getInProgressScanReport() {
		return com.quanorix.framework.commands.CommandHelper
				.send(CmdCode.ANTIVIRUS_GET_RUNNING_SCAN_REPORT).getResult();
	}

	public final ScanReport getUnresolvedScanReport() {
		return com.quanorix.framework.commands.CommandHelper
				.send(AntivirusGuiCmdCode.ANTIVIRUS_GET_UNRESOLVED_SCAN_REPORT).getResult();
	}

	public final void updateProgressInfo() {
		// Pulls full progress on demand; a null result leaves the display unchanged.
		ScanProgressInfo progress = CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_GET_FULL_PROGRESS)
				.getResult();
		if (progress != null)
			updateProgressInfo(progress);
	}

	public final void updateBottomBarButtons() {
		switch (m_scannerStatus) {
		case 1:
			showBottomBarButtons((!m_isRemoteScan) ? CommonButtonBarButtons.BUTTON_CANCEL : null, null);
			break;
		case 3:
			
			// With items listed, the static resolve button gets the threats label if the
			// unresolved threats include a detection and the warnings label otherwise, before
			// being shown; with no items only Close is shown.
			if (getListViewFragment().getAllItemsCount() > 0) { 
				ScanReport report = getUnresolvedScanReport();
							
				ThreatListPageController.BUTTON_REMOVE_THREATS.setLabel(FoundThreatUIHelper.containsDetection(report.getReportedUnresolvedThreats()) ? 
						R.string.antivirus_resolve_threats : R.string.antivirus_resolve_warnings);						
			
				showBottomBarButtons(null,ThreatListPageController.BUTTON_REMOVE_THREATS);				
			}
			else {
				showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_CLOSE);
			}
			break;
		default:
			break;
		}
	}
	
	public final void showReport(ScanReport report)
	{	
		if (report != null) {
			AntivirusConfiguration antivirusConfig = EnvironmentHolder.getEnvironment().getComponent(AntivirusConfiguration.class);
			// The enhance-detection dialog is requested only when the unwanted-detections setting
			// is unset and the report has hidden detections; a null report does nothing at all.
			if (!antivirusConfig.isUnwantedDetectionsSet() && !report.getHiddenDetections().isEmpty())
				CommandHelper.send(AntivirusGuiCmdCode.SHOW_SECURITY_ENHANCE_DETECTION_DIALOG);
			
			getFragment().setScanFinished(report);
		}
	}

	@Handler(declaredIn = EventCode.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
	public void onUnwantedDetectionsChanged()
	{
		if (isScanInProgress())
			updateProgressInfo();
		else
			showReport(getUnresolvedScanReport());

	}

	public final void refreshLocalStatus() {
		// NORMAL with no found threats; otherwise derived from the threats listed.
		ItemStatus status = ItemStatus.NORMAL;
		if (getFragment().getFoundThreatsCount() > 0)
			status = FoundThreatUIHelper.getThreatsItemStatus(getFragment().getFoundThreats());
		setPageStatus(status);
	}

	@Override
	public void onAllThreatsResolved() {
		CommandHelper.send(AntivirusGuiCmdCode.ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT);
		navigateToAntivirusMainPage();
	}

	/**
	 * Every exit after a stopped or finished scan goes through here, so subclasses can redirect
	 * it.
	 */
	public void navigateToAntivirusMainPage() {
		navigateToPage(GuiModuleNavigationPath.create(GuiModule.GuiModuleId.ANTIVIRUS));
	}

	@Override
	public ScanInProgressPageFragment getFragment() {
		return (ScanInProgressPageFragment) super.getFragment();
	}

	@Override
	public void doResolveThreats(int threatResolution, List<FoundThreat> threats) 
	{
		super.doResolveThreats(threatResolution, threats);
		// After delete, quarantine or ignore, the unresolved report is re-read: remaining threats
		// redraw the report, while no report or zero threats clears the last report and leaves, as
		// handleScanReportChanged does.
		if (threatResolution == CommonActionButtons.DELETE_BUTTON.getCode() ||
			threatResolution == AntivirusActionButtons.QUARANTINE_BUTTON.getCode() ||
			threatResolution == AntivirusActionButtons.IGNORE_BUTTON.getCode()) {		
			
			ScanReport report = getUnresolvedScanReport();
			if (report != null && (report.getReportedUnresolvedThreatsCount() != 0))
				showReport(report);	
			else {
				CommandHelper.send(AntivirusGuiCmdCode.ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT);
				navigateToAntivirusMainPage();
			}
		}
	}
	
	@Handler(declaredIn = GuiEventCode.class, key = "ON_DEMAND_SCAN_REPORT_THREATS_UPDATED")
	private void handleScanReportChanged()
	{		
		ScanReport report = getUnresolvedScanReport();
		if (report != null && (report.getReportedUnresolvedThreatsCount() != 0))
			showReport(report);
		else { //no more threats, showing main page
			CommandHelper.send(AntivirusGuiCmdCode.ANTIVIRUS_ODSCAN_CLEAR_LAST_REPORT);
			navigateToAntivirusMainPage();
		}
	}
}
