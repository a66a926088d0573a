/*
 * Drives the main antivirus page. On attach it either moves to the scan-progress page when the
 * scan status is nonzero, or fills the menu from settings and synchronous commands and fires
 * requests whose answers arrive later through the @Handler methods. The threats section needs both
 * the unresolved threats and the quarantine files: each handler stores its own list and redraws
 * only once the other list is present, so the second one to arrive draws the section. Database
 * status is reread after each update request and again when the update-finished event arrives. A
 * manual scan goes through a permission request first and starts in the permission response
 * callback.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.AntivirusGuiCmdCode;
import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.EventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.VirusDatabaseInfo;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.AntivirusPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusLevels;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.antivirusgui.gui.helpers.UpdaterGuiHelper;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.entities.UpdateResult;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.PermissionsAwarePageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.common.entities.QuarantineFileHeader;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.List;

/**
 * Kontroler pro stránku Antivirus
 */
@AnalyticsName("Antivirus")
public class AntivirusPageController extends PermissionsAwarePageController implements BaseItemPickerFragment.OnItemSelectedListener<AntivirusLevels.AntivirusLevelUI> {

	/**
	 * Created together with the controller and returned by getFragment; every UI change on this
	 * page goes through this fragment.
	 */
	public final AntivirusPageFragment m_fragment = new AntivirusPageFragment();
	/**
	 * Stays null until the first ANTIVIRUS_UNRESOLVED_THREATS_CHANGED event; onQuarantineChanged
	 * checks it so the threats section is not drawn from only one of the two lists.
	 */
	public List<FoundThreat> m_foundThreats;
	/**
	 * Stays null until the first ANTIVIRUS_QUARANTINE_ITEMS event; onThreatsReloaded checks it the
	 * same way.
	 */
	public List<QuarantineFileHeader> m_quarantineFiles;

	/**
	 * parametry pro automatický update databáze
	 * @return parametry pro automatický update databáze
	 */
	public static StateWriter<ControllerStateKey> createAutoUpdateParams() {

		// Builds navigation state with PERFORM_DATABASE_UPDATE set to true; the out-of-date
		// notification passes it when it opens this page.
		StateWriter<ControllerStateKey> writer = new StateWriter<>();
		writer.writeBoolean(ControllerStateKey.PERFORM_DATABASE_UPDATE, true);
		return writer;
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Handler (declaredIn = EventCode.class, key = "MODULES_UPDATE_FINISHED")
	private void onDatabaseUpdateFinished(UpdateResult updateResult) {

		// The toast comes first, then the version is reread with the given result, so the status
		// text reflects this update rather than UpdateResult.DEFAULT.
		UpdaterGuiHelper.showUpdateFinishedToast(updateResult);
		refreshDbStatus(updateResult);
	}

	/**
	 * Aktualizuje sekci hrozeb při změně karanténních souborů
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
	private void onQuarantineChanged(List<QuarantineFileHeader> files) {

		m_quarantineFiles = files;
		// The quarantine list can arrive before or after the threats list; drawing only when both
		// are present, with the matching check in onThreatsReloaded, means whichever arrives
		// second triggers the redraw.
		if (m_foundThreats != null) {
			// když jsou načteny hrozby
			List ignoredThreats = CommandHelper.send(CmdCode.ANTIVIRUS_GET_IGNORED_THREATS).getResult();
			m_fragment.updateThreatsSection(m_foundThreats, ignoredThreats, m_quarantineFiles);
		}
	}

	/**
	 * nastaví zobrazení počtu uložených skenovacích logů při změně
	 * @param logsCount nový počet
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "SCAN_LOG_COUNT")
	private void onScanLogsCountChanged(int logsCount) {
		m_fragment.setLogCount(logsCount);
	}

	/**
	 * Pošle request k aktualizaci položek karantény
	 */
	@Handler(declaredIn = EventCode.class, key = "QUARANTINE_FILES_CHANGED")
	private void requestQuarantineItemsRefresh() {

		// Sends the request without reading a result back; the method is also called on attach to
		// get the first quarantine list.
		CommandHelper.send(CmdCode.ANTIVIRUS_GET_QUARANTINE_ITEMS);
	}

	public final AntivirusLevels.AntivirusLevelUI getScannerLevel() {

		// The stored id is mapped to its picker entry through AntivirusLevels.getScanLevel.
		int scanLevelId = SettingsHelper.get(AntivirusSettingKey.SCANNER_LEVEL);
		return AntivirusLevels.getScanLevel(scanLevelId);
	}

	public final void navigateToScanProgressPage() {
		navigateToPage(ScanInProgressPageController.NAVIGATION_PATH);
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHelpPage(HelpAntivirus.MAIN);
		setHeader(R.string.antivirus_header);

		// Pokud nějaký scan skenuje přejdi na podstránku s průběhem skenu
		int scanStatus = CommandHelper.send(AntivirusGuiCmdCode.ODSCAN_GET_UI_STATUS).getResult();
		// Any nonzero status is taken as a running scan; the page then goes straight to the
		// progress page and none of the menu setup below runs.
		if (scanStatus != 0) {
			navigateToScanProgressPage();
		} else {
			setPageStatusEvent(GuiEventCode.ANTIVIRUS_PAGE_MAIN_STATUS_CHANGED);

			m_fragment.initScanLevelsPicker(getScannerLevel());

			// stav menu
			refreshDbStatus();
			// These requests are fired without reading their results; the log count, quarantine
			// list and unresolved threats are filled in by the event handlers.
			requestLogsCountRefresh();
			requestQuarantineItemsRefresh();
			requestRefreshUnresolvedThreatsStatus();
			refreshAutomaticScansMenuItem();
			// Uses the last published settings status instead of waiting for the next
			// ANTIVIRUS_SETTINGS_STATUS_CHANGED event, so the menu item is right on first display.
			setAntivirusSettingsMenuStatus(CommandHelper.getLastEventData(GuiEventCode.ANTIVIRUS_SETTINGS_STATUS_CHANGED));

			// nastavíme handlery pro menu
			m_fragment.setAuthorizationHandler(getPageFrameFragment());
			m_fragment.setMenuClickListener(this);
			m_fragment.setOnFragmentClickListener(this);
		}

		// Called on both branches, so permission responses are processed even after a redirect to
		// the progress page.
		setReadyToProcessPermissionResponses();
	}

	@Override
	public void onFragmentClick(int id) {
		// Each menu id maps to one action; the superclass call at the end runs for every id,
		// including the ones handled here.
		if (id == R.id.menuOdScan) {
			// Does not start the scan itself; the scan starts in onPermissionRequestResponse once
			// the permission request has been answered.
			tryStartManualScan();
		} else if (id == R.id.menuLog) {
			navigateToSubPage(QuarantineListPageController.class);
		} else if (id == R.id.menuWhitelist){
			navigateToSubPage(WhiteListPageController.class);
		} else if (id == R.id.menuHistory){
			navigateToSubPage(ScanLogRecyclerViewPageController.class);
		} else if (id == R.id.menuUpdateDb) {
			performDatabaseUpdate();
			getProvider(AnalyticsProvider.class).trackAction(AnalyticsActions.ANTIVIRUS_MANUAL_UPDATE, "application");
		} else if(id == R.id.menuBlockedFiles) {
			navigateToSubPage(UnresolvedThreatsListPageController.class);
		} else if(id == R.id.menuScannerLevel) {
			m_fragment.showScanLevelsPicker(getScannerLevel(), this);
		} else if(id == R.id.menuAutomaticScans) {
			navigateToSubPage(AutomaticScansPageController.class);
		}
		super.onFragmentClick(id);
	}

	@Override
	public void onPermissionRequestResponse(boolean isGranted, int permissionRequestId, Serialized<?> data) {

		// The only route from tryStartManualScan to the actual scan start.
		startManualScan();
	}

	/** Navigace na stránku s progressem skenu když se spustí skenovací úloha
	 * @param inProgress identifikuje hotovo x spuštěný stav skenovacího threadu
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
	public void onScanStateChanged(boolean inProgress) {
		// Only the start of a scan navigates; a false state is ignored on this page.
		if (inProgress) {
			navigateToScanProgressPage();
		}
	}

	/**
	 * Aktualizuje sekci nevyřešených hrozeb
	 * @param foundThreats nalezené nevyřešené hrozby
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
	public void onThreatsReloaded(List<FoundThreat> foundThreats) {

		m_foundThreats = foundThreats;
		// Mirror of the check in onQuarantineChanged: the section is redrawn only once the
		// quarantine list is also known.
		if (m_quarantineFiles != null) {
			List ignoredThreats = CommandHelper.send(CmdCode.ANTIVIRUS_GET_IGNORED_THREATS).getResult();
			m_fragment.updateThreatsSection(foundThreats, ignoredThreats, m_quarantineFiles);
		}
	}

	/**
	 * Provede update databáze
	 */
	public void performDatabaseUpdate() {

		// The status is reread right after sending, so the update menu item is disabled while the
		// database reports an update in progress; the final text comes from
		// MODULES_UPDATE_FINISHED.
		CommandHelper.send(com.quanorix.commontools.common.CmdCode.UPDATER_UPDATE);
		refreshDbStatus();
	}

	public final void refreshAutomaticScansMenuItem() {

		// nastavíme status automatických skenů
		boolean isAutomaticScanningEnabled = SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_SCAN_WHILE_CHARGING) || SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_ACTIVE_SCHEDULED_SCAN);

		m_fragment.setAutomaticScanStatus(isAutomaticScanningEnabled);
	}

	public final void refreshDbStatus() {

		// DEFAULT is used when no update has just finished, e.g. on attach or right after
		// requesting an update.
		refreshDbStatus(UpdateResult.DEFAULT);
	}

	/**
	 * Pošle request k aktualizaci informací o počtu uložených logů
	 */
	public void requestLogsCountRefresh() {
		CommandHelper.send(CmdCode.SCAN_LOGS_GET_COUNT);
	}

	/**
	 * poslanie requestu na načítanie nevyriešených hrozieb
	 */
	public void requestRefreshUnresolvedThreatsStatus() {

		CommandHelper.send(CmdCode.ANTIVIRUS_LOAD_UNRESOLVED_THREATS_ASYNC);
	}

	/**
	 * Zmeni zobrazenie statusu nastaveni, v pripade odhaleneho narusenia vyzor sa zmeni na security risk
	 * @param threatStatus status nastaveni
	 */
	@Handler(declaredIn = GuiEventCode.class, key = "ANTIVIRUS_SETTINGS_STATUS_CHANGED")
	public void setAntivirusSettingsMenuStatus(ItemStatus threatStatus) {
		// Only SECURITY_RISK changes the item's status style; any other value sets the enabled
		// text and leaves the status as it was.
		if (threatStatus == ItemStatus.SECURITY_RISK) {
			MenuItemStatusFragment menuItem = m_fragment.getMenuItemStatus(R.id.menuAntivirusSettings);
			menuItem.setStatusText(R.string.antivirus_realtime_disabled);
			menuItem.setStatus(MenuItemFragment.MenuItemStatus.SECURITY_RISK);
		}
		else {
			m_fragment.getMenuItemStatus(R.id.menuAntivirusSettings).setStatusText(R.string.antivirus_realtime_enabled);
		}
	}

	public final void startManualScan() {

		CommandHelper.send(CmdCode.ANTIVIRUS_ODSCAN_START_MANUAL);
		// The command is sent before navigating, so the progress page opens with the scan already
		// requested.
		navigateToScanProgressPage();
	}

	/**
	 * Zkusí spustit manuální scan (vyžádá oprávnění ke čtení souboru)
	 */
	public final void tryStartManualScan() {

		// The answer is delivered to onPermissionRequestResponse.
		requestPermissions(new PermissionRequestData(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_READ_FILES));
	}

	@Override
	public void onItemSelected(int position, AntivirusLevels.AntivirusLevelUI item) {
		// Only the level id is stored; getScannerLevel reads it back the next time the picker is
		// shown.
		SettingsHelper.set(AntivirusSettingKey.SCANNER_LEVEL, item.getScanLevelId());
	}

	public final void refreshDbStatus(UpdateResult updateResult) {
		// Synchronous read; the second setDbStatus argument is true unless the last
		// DATABASE_OUT_OF_DATE event data was true.
		VirusDatabaseInfo viVirusDatabaseInfo = CommandHelper.send(CmdCode.VIRUS_GET_DATABASE_VERSION_STATUS).getResult();

		m_fragment.setDbStatus(
				UpdaterGuiHelper.getDatabaseVersionStatusText(viVirusDatabaseInfo, updateResult),
				!CommandHelper.getLastEventData(EventCode.DATABASE_OUT_OF_DATE)
		);

		// The update menu item is disabled while the database reports an update in progress.
		m_fragment.getUpdateDbFragment().setEnabled(!viVirusDatabaseInfo.isUpdateInProgress());
	}
}
