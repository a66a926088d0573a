/*
 * Shows an on-demand scan while it runs and shows its unresolved results afterwards. The scan
 * state is read through the odScanUiStatus command and also updated from progress handlers.
 * setScanState dispatches on the value and then refreshes the menu. Presenter detection events and
 * detection-settings changes arrive through subscriptions that onDestroy disposes. Resolving or
 * ignoring threats goes through the inherited loadItems flow. When the report is gone or has no
 * active threats, the screen clears the last report and navigates to the antivirus module.
 */
package app.scanui;

import com.quanorix.commongui.common.FragmentStateKey;

import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.List;

import app.antivirus2.StringIds;

import antivirus.DetectionEvent;
import antivirus.OnDemandScanPresenter;

import com.quanorix.framework.commands.CommandHelper;

import app.ui4.ScanProgressFragment;
import app.ui4.ScanTypeUtils;
import app.ui4.ThreatUiHelper;

import com.quanorix.commongui.androidapi.GuiResources;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusUiRequestKeys;

import app.scan7.ScanReason;
import app.scan7.ScanReport;
import app.scan7.ScanSession;

import app.antivirus.settings.DetectionSettingsStore;
import detectionstate.SettingsState;

import app.config6.NotificationSeverity;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;

import com.quanorix.logger.loggerv2.Logger;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class ScanFragment extends BaseScanFragment {
    /**
     * Named states. setScanState, updateScanMode and getItemsForMode also handle the raw values 0
     * and 3 returned by odScanUiStatus.
     */
    private static final int SCAN_NONE = -1;
    private static final int SCAN_RUNNING = 1;
    private static final int SCAN_STOPPED = 2;

    public static final GuiModuleNavigationPath SCAN_PATH = GuiModuleNavigationPath.create(ScanFragment.class);

    public static final MenuItem SCAN_OPTIONS = MenuItemFactory.createItem(0, StringIds.scanStoppingTitle);
    /**
     * Title of the current scan type. It is saved under PARAM_1 and shown as status text, even
     * when the screen was restored while no scan is running.
     */
    public String savedPath;
    public int scanState = SCAN_NONE;
    /**
     * True for remote scans. These clear the action-bar items and get no cancel action.
     */
    public boolean remoteScan = false;
    public final io.reactivex.rxjava3.disposables.CompositeDisposable subscriptions = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    private ScanReport getScanResult() {
        return (ScanReport) CommandHelper.send(AntivirusUiRequestKeys.unresolvedScanReport).getResult();
    }

    private boolean isScanInProgress() {
        return scanState == SCAN_RUNNING;
    }

    private void applyScanResult(ScanReport report) {
        if (report != null) {
            // The detection dialog is requested only when the detection mode is still UNSET and
            // the report holds hidden threats. The report is shown either way.
            if (((DetectionSettingsStore) getService(DetectionSettingsStore.class)).buildState().getMode() == SettingsState.Mode.UNSET && !report.getHiddenThreats().isEmpty()) {
                CommandHelper.send(AntivirusUiRequestKeys.securityEnhanceDetectionDialog);
            }
            getFragment().onScanFinished(report);
        }
    }

    public final void setScanState(int i) {
        // Repeating the same value does nothing, so frequent progress events do not redo
        // navigation or menus. Example: 0 navigates away, 1 marks running, 3 applies the
        // unresolved report, and 2 only refreshes the menu and view.
        if (scanState != i) {
            scanState = i;
            int i2 = this.scanState;
            if (i2 == 0) {
                openAntivirusNavigation();
            } else if (i2 == 1) {
                getFragment().onScanRunning();
            } else if (i2 == 3) {
                applyScanResult(getScanResult());
            }
            updateScanMode();
            notifyViewChanged();
        }
    }

    @Override
    public void onAttachToFragment(PageFragment contract) {
        super.onAttachToFragment(contract);
        // Sets the initial state before the subscriptions start, so early events see a populated
        // view.
        refreshScanState();
        bindController(this);
        // Detection events are moved to the main thread before they touch the UI. Errors in that
        // stream are logged.
        subscriptions.addAll(((OnDemandScanPresenter) getService(OnDemandScanPresenter.class)).getEvents().observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            onScanEventChanged((DetectionEvent) n);
                        }, n -> {
                            Logger.asError().set(ScanFragment.class).set((Throwable) n).log("a0a76e1e231d774bc22fb890c9ab898977cc8a77e567d82150d743fa332a7f46");
                        }),
                ((DetectionSettingsStore) getService(DetectionSettingsStore.class)).observeState()
                        .subscribe(n -> { onThreatStateChanged((SettingsState) n); }));
        // Reported as visible here and as hidden in onDestroy.
        CommandHelper.send(AntivirusUiRequestKeys.odScanUiProgressVisible, Boolean.TRUE);
        initFragment();
    }

    @Override
    public ScanProgressFragment createModel() {
        return new ScanProgressFragment();
    }

    @Override
    public ScanProgressFragment getFragment() {
        return (ScanProgressFragment) super.getFragment();
    }

    public final ScanReport getCurrentScanResult() {
        return (ScanReport) CommandHelper.send(AntivirusRequestKeys.runningScanReport).getResult();
    }

    public final void onScanEventChanged(DetectionEvent event) {
        ScanReport result = getScanResult();
        // Example: a report with 0 active threats leaves the screen unless the event is
        // DETECTION_RULES_CHANGED, in which case that report is still applied. A null report
        // always leaves.
        if (result == null || (event != DetectionEvent.DETECTION_RULES_CHANGED && result.countActiveThreats() == 0)) {
            CommandHelper.send(AntivirusUiRequestKeys.clearLastReport);
            openAntivirusNavigation();
            return;
        }
        applyScanResult(result);
    }

    public final void refreshScanState() {
        setScanState((Integer) CommandHelper.send(AntivirusUiRequestKeys.odScanUiStatus).getResult());
        // While running, the view is unpaused and filled from the running report. Remote scans
        // also clear the action-bar items and show a subtitle.
        if (isScanInProgress()) {
            getFragment().setPauseState(false);
            ScanReport result = getCurrentScanResult();
            if (result != null) {
                getFragment().showSummary(result);
                savedPath = GuiResources.getString(ScanTypeUtils.getScanTitleRes(result.getType()));
                remoteScan = result.getType() == ScanReport.ScanType.REMOTE_SCAN;
                if (this.remoteScan) {
                    getPageFrameFragment().getActionBar().setItems(MenuItemFactory.listOf());
                    onItemChanged(null, null);
                    getFragment().showSubtitle();
                }
            }
            refreshScanProgress();
        }
        // Runs whether or not a scan is running, so a restored title is still shown.
        if (savedPath != null) {
            showStatusText(savedPath);
        }
        getFragment().showThreats();
        updateToolbarState();
    }

    @Override
    public void onRestoreState(StateReader reader) {
        super.onRestoreState(reader);
        // Reads the title back in so refreshScanState can show it again after recreation.
        savedPath = reader.readString(FragmentStateKey.PARAM_1);
    }

    @Override
    public void onSaveState(StateWriter writer) {
        super.onSaveState(writer);
        writer.writeString(FragmentStateKey.PARAM_1, savedPath);
    }

    public void openAntivirusNavigation() {
        navigateToPage(GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.ANTIVIRUS));
    }

    /**
     * Same status lookup as refreshScanState, but it only marks the view paused and does not
     * reload the report or progress.
     */
    public final void restartScanState() {
        setScanState((Integer) CommandHelper.send(AntivirusUiRequestKeys.odScanUiStatus).getResult());
        getFragment().setPauseState(true);
    }

    public final void reloadScanState() {
        refreshScanState();
    }

    @Handler(declaredIn = app.antivirus3.AntivirusStateKeys.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
    public void onOnDemandScanStateChanged(boolean z) {
        // True reloads everything from the running scan, and false only resyncs the state and
        // pauses.
        if (z) {
            reloadScanState();
        } else {
            restartScanState();
        }
    }

    public void onThreatStateChanged(SettingsState state) {
        // A settings change refreshes the progress while running. Otherwise it reapplies the
        // unresolved report, which may prompt the detection dialog.
        if (isScanInProgress()) {
            refreshScanProgress();
        } else {
            applyScanResult(getScanResult());
        }
    }

    public final void updateToolbarState() {
        NotificationSeverity severity = NotificationSeverity.NORMAL;
        // Severity is derived from the threats only when there are some, and stays NORMAL
        // otherwise.
        if (getFragment().getThreatCount() > 0) {
            severity = ThreatUiHelper.getScanStatus(getFragment().getThreats());
        }
        setNotificationSeverity(severity);
    }

    @Override
    public void onAction(int i) {
        if (i == MenuActions.CANCEL_SCAN.getResolvedId()) {
            // Cancel is sent with the user as the reason. Then the action bar is cleared, the
            // stopping item is shown and the busy state is dropped.
            CommandHelper.send(AntivirusRequestKeys.odScanCancel, ScanReason.BY_USER);
            getPageFrameFragment().getActionBar().setItems(MenuItemFactory.listOf());
            onItemChanged(SCAN_OPTIONS, null);
            getPageFrameFragment().setBusy(false);
        }
        // The cancel branch has no return, so its id also goes through this test and, if it does
        // not match, on to super.onAction.
        if (i == MenuActions.IGNORE_ALL.getResolvedId()) {
            // Code 2 on all items skips the permission steps in loadItems and is applied directly.
            reloadItems(2);
        } else {
            super.onAction(i);
        }
    }

    @Handler(declaredIn = app.antivirus3.AntivirusStateKeys.class, key = "ANTIVIRUS_ODSCAN_SCAN_PROGRESS_CHANGED")
    public void onOdScanProgressChanged(ScanSession session) {
        // A finished session maps to SCAN_STOPPED (2), not to 3, so the unresolved report is not
        // applied from here.
        setScanState(session.getFinished() ? SCAN_STOPPED : SCAN_RUNNING);
        if (!session.getFinished()) {
            applyScanProgress(session);
        }
        updateToolbarState();
    }

    public final void updateScanMode() {
        int i = this.scanState;
        // Running shows cancel unless remote. State 3 with items shows SCAN_FLAGS, titled by
        // whether active threats remain, and with no items shows IGNORE_ALL. Any other state
        // leaves the menu unchanged.
        if (i != SCAN_RUNNING) {
            if (i != 3) {
                return;
            }
            if (getAdapter().getCount() > 0) {
                MenuItem scanFlags = SCAN_FLAGS;
                ScanReport result = getScanResult();
                scanFlags.setTitleId(ThreatUiHelper.hasThreats(result.getActiveThreats()) ? StringIds.resolveAllAltTitle : StringIds.resolveAllTitle);
                onItemChanged(null, scanFlags);
                return;
            }
            onItemChanged(null, MenuActions.IGNORE_ALL);
            return;
        }
        onItemChanged(this.remoteScan ? null : MenuActions.CANCEL_SCAN, null);
    }

    @Override
    public void onMenuItemSelected(int i) {
        if (i == MenuItems.BACK.getResolvedId()) {
            // While the status is 3, back ignores all listed threats (code 2) and does not
            // navigate.
            if (((Integer) CommandHelper.send(AntivirusUiRequestKeys.odScanUiStatus).getResult()).intValue() == 3) {
                reloadItems(2);
                return;
            }
            navigateBack();
        } else {
            super.onMenuItemSelected(i);
        }
    }

    public final void refreshScanProgress() {
        ScanSession session = (ScanSession) CommandHelper.send(AntivirusRequestKeys.odScanFullProgress).getResult();
        // A null session leaves the progress view as it is.
        if (session != null) {
            applyScanProgress(session);
        }
    }

    public final void applyScanProgress(ScanSession session) {
        getFragment().updateProgress(session);
    }

    @Override
    public List getItemsForMode(int i) {
        // Selection-mode items are offered only in state 3 and for a positive mode.
        if (scanState != 3 || i <= 0) {
            return null;
        }
        return MenuItemFactory.appendItems(null, MenuItems.DELETE, SettingsKeys.scanTypeConfig, SettingsKeys.moduleConfig);
    }

    @Override
    public void onDestroy() {
        CommandHelper.send(AntivirusUiRequestKeys.odScanUiProgressVisible, Boolean.FALSE);
        // Disposing stops both subscriptions from calling into this fragment after destruction.
        subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public void applyLoadedItems(int i, List list) {
        super.applyLoadedItems(i, list);
        if (i == MenuItems.DELETE.getResolvedId() || i == SettingsKeys.moduleConfig.getResolvedId() || i == SettingsKeys.scanTypeConfig.getResolvedId()) {
            // After the base removal, the report is read again. If it is null or has no active
            // threats the screen leaves, otherwise the remaining report is shown.
            ScanReport result = getScanResult();
            if (result == null || result.countActiveThreats() == 0) {
                CommandHelper.send(AntivirusUiRequestKeys.clearLastReport);
                openAntivirusNavigation();
                return;
            }
            applyScanResult(result);
        }
    }

    @Override
    public void notifyNoItems() {
        // Replaces the event-bus notice in the base class and also leaves the screen once the list
        // is empty.
        CommandHelper.send(AntivirusUiRequestKeys.clearLastReport);
        openAntivirusNavigation();
    }

    @Override
    public void onItemsLoaded(List list) {
        // Only the removed items trigger this, and it refreshes severity, view and menu in that
        // order.
        updateToolbarState();
        notifyViewChanged();
        updateScanMode();
    }
}
