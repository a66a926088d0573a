/*
 * Drives a reduced antivirus page offering just an on-demand scan and a database update. On attach
 * it replays the last ON_DEMAND_SCAN_STATE_CHANGED value through its own handler, so scan progress
 * is shown in place, then reads the database status. After an update request it shows a checking
 * text until the MODULES_UPDATE_FINISHED handler rereads the status and shows the result toast.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.AntivirusQuickActionsPageFragment;
import com.quanorix.antivirusgui.gui.helpers.UpdaterGuiHelper;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

@AnalyticsName("QuickActions")
public class AntivirusQuickActionsPageController extends PageController {

	public AntivirusQuickActionsPageFragment m_fragment = new AntivirusQuickActionsPageFragment();

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Handler(declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
	private void onDatabaseUpdateFinished(UpdateResult updateResult) {

		UpdaterGuiHelper.showUpdateFinishedToast(updateResult);
		refreshDbStatus(updateResult);
	}

	public final void navigateToScanProgressPage() {

		navigateToSubPage(ScanInProgressQuickPageController.class);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.antivirus_header);


		Boolean isScanInProgress = CommandHelper.getLastEventData(GuiEventCode.ON_DEMAND_SCAN_STATE_CHANGED);
		// Feeds the last published scan state through the event handler, so the page starts in the
		// same state the handler keeps up to date afterwards.
		onScanStateChanged(isScanInProgress);

		refreshDbStatus();
		// nastavíme handlery pro menu
		m_fragment.setMenuClickListener(this);
		m_fragment.setOnFragmentClickListener(this);
	}

	@Override
	public void onFragmentClick(int id) {
		if (id == R.id.menuOdScan) {
			// No permission request comes first here, unlike the main page; the scan command is
			// sent and then the progress subpage opens.
			CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
			navigateToScanProgressPage();
		} else if (id == R.id.menuUpdateDb) {
			performDatabaseUpdate();
		}
		super.onFragmentClick(id);
	}

	/**
	 * při změně stavu skenování nastaví zobrazení probíhajícího skenu
	 * @param state true, pokud sken probíhá
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
	public void onScanStateChanged(boolean state) {

		m_fragment.setScanInProgress(state);
	}

	/**
	 * Provede update databáze
	 */
	public final void performDatabaseUpdate() {

		CommandHelper.send(com.quanorix.commontools.common.CmdCode.UPDATER_UPDATE);
		// The checking text stays until MODULES_UPDATE_FINISHED calls refreshDbStatus with the
		// result.
		m_fragment.getUpdateDbFragment().setStatusText(R.string.antivirus_update_checking);
	}

	public final void refreshDbStatus() {

		refreshDbStatus(UpdateResult.DEFAULT);
	}

	public final void refreshDbStatus(UpdateResult updateResult) {
		VirusDatabaseInfo dbInfo = CommandHelper.send(CmdCode.VIRUS_GET_DATABASE_VERSION_STATUS).getResult();

		// When no database info is returned, the status and the enabled state of the update item
		// are left unchanged.
		if (dbInfo != null) {
			m_fragment.setDbStatus(
					UpdaterGuiHelper.getDatabaseVersionStatusText(dbInfo, updateResult),
					!CommandHelper.getLastEventData(EventCode.DATABASE_OUT_OF_DATE)
			);
			m_fragment.getUpdateDbFragment().setEnabled(!dbInfo.isUpdateInProgress());
		}
	}
}
