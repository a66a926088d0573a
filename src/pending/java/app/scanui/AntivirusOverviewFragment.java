/*
 * Drives the main antivirus page. On attach it either jumps straight to the scan page or binds a
 * ScanSummaryFragment presenter and fires the requests whose answers return through the @Handler
 * methods. Quarantine items and unresolved threats arrive separately and are cached in fields, and
 * the summary is rebuilt only once both are present. Database status is pulled synchronously and
 * drawn into the presenter's status row. Menu actions route to sub-pages, a dialog or commands,
 * and the storage-permission result starts a manual scan.
 */
package app.scanui;

import com.quanorix.commongui.common.ControllerStateKey;

import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.antivirus.AntivirusSettings;
import antivirus.ItemRegistry;
import app.antivirus.ui.MenuDescriptors;
import app.antivirus.ui.MenuDescriptors.MenuDescriptor;
import app.antivirus.ui.StoragePermissions;
import app.antivirus2.QuarantineCommands;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.antivirus3.AntivirusUiRequestKeys;
import app.antivirus3.HelpLinks;
import app.base3.PermissionAwareScreen;
import app.choice.Entitlement;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;
import app.data.AppInfo;
import app.errors2.ErrorMessages;
import app.scan7.ScanResult2;
import app.scan7.ScanRule;
import state.StatusCode;
import app.ui4.ScanSummaryFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.widget.ChoiceFragment;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;
import app.wizard.WizardLog;
import binary.io.IntentPayload;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import settings.SettingsFacade;
import telemetry.AnalyticsEvent;

public class AntivirusOverviewFragment extends PermissionAwareScreen implements ChoiceFragment.ChoiceListener {

    /**
     * Single presenter returned by getFragment; every rendering call on this page goes through it.
     */
    public final ScanSummaryFragment presenter = new ScanSummaryFragment();
    /**
     * Both lists stay null until their first reply; the handlers use that null check to tell
     * whether both halves of the summary have arrived.
     */
    public List quarantineItems;
    public List unresolvedThreats;

    /**
     * Used by QuarantineModuleDescriptor's navigation path so the opened page receives
     * PERFORM_DATABASE_UPDATE set to true.
     */
    public static StateWriter createDatabaseUpdateArgs() {
        StateWriter args = new StateWriter();
        args.writeBoolean(ControllerStateKey.PERFORM_DATABASE_UPDATE, true);
        return args;
    }

    /**
     * Reads the stored scannerLevel as an Integer and maps it to its MenuDescriptor via findById;
     * the same id is written back by saveSelectedTab.
     */
    private MenuDescriptor loadSelectedTab() {
        return MenuDescriptors.findById((Integer) SettingsFacade.getValue(AntivirusSettings.scannerLevel));
    }

    /**
     * Every route to the scan page in this class goes through here.
     */
    private void openFirstScreen() {
        navigateToPage(ScanFragment.SCAN_PATH);
    }

    /**
     * Shows an error for the finished update's status code, then redraws the status row with that
     * same code instead of NONE.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "MODULES_UPDATE_FINISHED")
    private void onModulesUpdateFinished(StatusCode moduleType) {
        ErrorMessages.showError(getApplicationContext(), moduleType);
        applyModuleStatus(moduleType);
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_QUARANTINE_ITEMS")
    private void onQuarantineItemsChanged(List<AppInfo> items) {
        quarantineItems = items;
        // Whichever of the two list handlers runs second builds the summary. Example: threats
        // arrive first and are only stored; quarantine items arrive next and updateSummary runs
        // with both lists plus a freshly refreshed ItemRegistry list.
        if (unresolvedThreats != null) {
            presenter.updateSummary(
                    unresolvedThreats,
                    ((ItemRegistry) getService(ItemRegistry.class)).refreshItems(),
                    quarantineItems);
        }
    }

    /**
     * Reply to the scanLogsGetCount request sent by updateScanSettings.
     */
    @Handler(declaredIn = AntivirusStateKeys.class, key = "SCAN_LOG_COUNT")
    private void onScanLogCountChanged(int threats) {
        presenter.setThreatText(threats);
    }

    private void refreshQuarantineState() {
        applyModuleStatus(StatusCode.NONE);
    }

    private void applyModuleStatus(StatusCode status) {
        // Synchronous request whose result feeds both the formatted text and the row's enabled
        // flag.
        ScanRule db = (ScanRule) CommandHelper.send(AntivirusRequestKeys.databaseVersionStatus).getResult();
        String statusText = ErrorMessages.formatDetails(db, status);
        // Text is shown as active only when the last databaseOutOfDate event data was false; that
        // value is cast to Boolean and unboxed.
        boolean active = !(Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.databaseOutOfDate);
        presenter.setStatusText(statusText, active);
        // Inverted flag: a rule reporting getEnabled() true leaves the row root disabled, and
        // false enables it.
        presenter.getStatusRow().setRootEnabled(!db.getEnabled());
    }

    /**
     * Any change to quarantined files re-requests the item list, whose reply lands in
     * onQuarantineItemsChanged.
     */
    @Handler(declaredIn = AntivirusEventKeys.class, key = "QUARANTINE_FILES_CHANGED")
    private void onQuarantineFilesChanged() {
        CommandHelper.send(QuarantineCommands.getItemsCommand);
    }

    /**
     * Starts a manual on-demand scan and then leaves for the scan page; reached only from
     * onPermissionsResult.
     */
    private void onUpdateRequested() {
        CommandHelper.send(AntivirusRequestKeys.odScanStartManual);
        openFirstScreen();
    }

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        setHelpLink(HelpLinks.antivirusHelp);
        showNotice(StringIds.u1);
        // Any non-zero scan UI status sends the user to the scan page and skips all binding; only
        // status 0 registers the observer and issues the requests below.
        if (((Integer) CommandHelper.send(AntivirusUiRequestKeys.odScanUiStatus).getResult()) != 0) {
            openFirstScreen();
        } else {
            observeState(AntivirusStateKeys.pageMainStatusChanged);
            // Binds the summary with the descriptor for the currently stored scanner level.
            presenter.bindSummary(loadSelectedTab());
            refreshQuarantineState();
            updateScanSettings();
            // Called directly to send the quarantine items request; the reply arrives
            // asynchronously.
            onQuarantineFilesChanged();
            // Despite its name this asynchronously requests unresolved threats, the other half the
            // summary waits for.
            openScanSettings();
            updateProtectionFlags();
            // Seeds the settings row from the last recorded settingsStatusChanged data instead of
            // waiting for a new event.
            onSettingsStatusChanged((NotificationSeverity) CommandHelper.getLastEventData(AntivirusStateKeys.settingsStatusChanged));
            presenter.setParent(getPageFrameFragment());
            presenter.setListener(this);
            presenter.setClickListener(this);
        }
        // Runs on both branches, so the view is redrawn even when the page is left for the scan
        // page.
        invalidateView();
    }

    @Override
    public void onChoiceSelected(int scanLevel, Object value) {
        saveSelectedTab(scanLevel, (MenuDescriptor) value);
    }

    @Override
    public void onAction(int menuItem) {
        if (menuItem == ViewIds.H) {
            // H does not open a page itself; it requests the read-storage entitlement, and
            // onPermissionsResult continues from there.
            navigateToQuarantine();
        } else if (menuItem == ViewIds.D) {
            navigateToSubPage(QuarantineListFragment.class);
        } else if (menuItem == ViewIds.r0) {
            navigateToSubPage(ThreatSelectionFragment.class);
        } else if (menuItem == ViewIds.y) {
            navigateToSubPage(ScanLogFragment.class);
        } else if (menuItem == ViewIds.q0) {
            // q0 sends the updater command and redraws database status, then logs a manual-update
            // analytics event.
            showSettingsScreen();
            WizardLog.newPageLog().logEvent(AnalyticsEvent.ANTIVIRUS_MANUAL_UPDATE);
        } else if (menuItem == ViewIds.p0) {
            navigateToSubPage(ThreatsFragment.class);
        } else if (menuItem == ViewIds.K) {
            // Opens the choice dialog with the current descriptor; the pick comes back through
            // onChoiceSelected.
            presenter.showDialog(loadSelectedTab(), this);
        } else if (menuItem == ViewIds.b) {
            navigateToSubPage(ScheduleSettingsFragment.class);
        }
        // Every id, matched above or not, is also passed to the superclass handler afterwards.
        super.onAction(menuItem);
    }

    @Override
    public void onPermissionsResult(boolean granted, int req, IntentPayload data) {
        onUpdateRequested();
    }

    /**
     * Persists only the descriptor's id under scannerLevel; controlId is not used.
     */
    public void saveSelectedTab(int controlId, MenuDescriptor value) {
        SettingsFacade.setValue(AntivirusSettings.scannerLevel, value.getId());
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
    public void onOnDemandScanStateChanged(boolean running) {
        // A scan starting while this page is shown moves to the scan page; false leaves the page
        // unchanged.
        if (running) {
            openFirstScreen();
        }
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_UNRESOLVED_THREATS_CHANGED")
    public void onUnresolvedThreatsChanged(List<ScanResult2> threats) {
        unresolvedThreats = threats;
        // Mirror of onQuarantineItemsChanged: runs updateSummary only if quarantine items are
        // already cached.
        if (quarantineItems != null) {
            presenter.updateSummary(threats,
                    ((ItemRegistry) getService(ItemRegistry.class)).refreshItems(),
                    quarantineItems);
        }
    }

    /**
     * Sends the updater command, then redraws database status with NONE straight away, reflecting
     * the state at that moment.
     */
    public void showSettingsScreen() {
        CommandHelper.send(CommandKeys.updaterUpdate);
        refreshQuarantineState();
    }

    public final void updateProtectionFlags() {
        // Alarm is on when either scanWhileCharging or activeScheduledScan is true; both values
        // are unboxed, so each must hold a non-null Boolean.
        presenter.setAlarmState((Boolean) SettingsFacade.getValue(AntivirusSettings.scanWhileCharging) || (Boolean) SettingsFacade.getValue(AntivirusSettings.activeScheduledScan));
    }

    public void updateScanSettings() {
        // Requests the scan log count; the reply is handled by onScanLogCountChanged.
        CommandHelper.send(AntivirusRequestKeys.scanLogsGetCount);
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    public void openScanSettings() {
        CommandHelper.send(AntivirusRequestKeys.loadUnresolvedThreatsAsync);
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ANTIVIRUS_SETTINGS_STATUS_CHANGED")
    public void onSettingsStatusChanged(NotificationSeverity status) {
        // SECURITY_RISK sets both the row text and its risk level; any other severity only
        // switches the text to p0 and leaves the status level untouched.
        if (status == NotificationSeverity.SECURITY_RISK) {
            TextRowFragment settingsRow = presenter.findInfoChild(ViewIds.c0);
            settingsRow.setStatusTextRes(StringIds.o0);
            settingsRow.setStatusLevel(StatusRowFragment.StatusLevel.SECURITY_RISK);
        } else {
            presenter.findInfoChild(ViewIds.c0).setStatusTextRes(StringIds.p0);
        }
    }

    public final void navigateToQuarantine() {
        // Asks for the read-external-storage entitlement; the result is handled by
        // onPermissionsResult.
        requestEntitlement(new Entitlement(StoragePermissions.antivirusGroup, StoragePermissions.readExternalStorage));
    }
}
