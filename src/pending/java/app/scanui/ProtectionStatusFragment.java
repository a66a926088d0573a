/*
 * Controls a protection status page backed by a ProtectionStatusPresenter. On attach it syncs the
 * scan button with the last on-demand scan state, draws database status with NONE and applies
 * NORMAL page severity. Later scan-state and module-update events keep the button and the status
 * row current. Menu id H starts a manual scan and opens DirectScanFragment, and q0 triggers the
 * updater.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.antivirus3.AntivirusEventKeys;
import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;
import app.config6.CommandKeys;
import app.config6.NotificationSeverity;
import app.errors2.ErrorMessages;
import app.scan7.ScanRule;
import state.StatusCode;
import app.ui4.ProtectionStatusPresenter;
import com.quanorix.framework.commands.CommandHelper;

public class ProtectionStatusFragment extends PageController {

    public ProtectionStatusPresenter presenter = new ProtectionStatusPresenter();

    /**
     * Sends the updater command and sets the row text to j1 at once, without re-reading database
     * status.
     */
    private void refreshStatusAfterScan() {
        CommandHelper.send(CommandKeys.updaterUpdate);
        presenter.getStatusRow().setStatusTextRes(StringIds.j1);
    }

    @Override
    public void onAttachToFragment(PageFragment page) {
        super.onAttachToFragment(page);
        showNotice(StringIds.u1);
        // The last onDemandScanState data is cast and unboxed, so it must be a non-null Boolean
        // for the initial button state.
        onOnDemandScanStateChanged((Boolean) CommandHelper.getLastEventData(AntivirusStateKeys.onDemandScanState));
        refreshProtectionStatus();
        onPageStatusChanged(NotificationSeverity.NORMAL);
        presenter.setListener(this);
        presenter.setClickListener(this);
    }

    @Override
    public void onAction(int menuItem) {
        if (menuItem == ViewIds.H) {
            CommandHelper.send(AntivirusRequestKeys.odScanStartManual);
            openDetailScreen();
        } else if (menuItem == ViewIds.q0) {
            refreshStatusAfterScan();
        }
        // Runs for every id after any local action above.
        super.onAction(menuItem);
    }

    public final void openDetailScreen() {
        navigateToSubPage(DirectScanFragment.class);
    }

    @Handler(declaredIn = AntivirusEventKeys.class, key = "MODULES_UPDATE_FINISHED")
    private void onModulesUpdateFinished(StatusCode moduleType) {
        ErrorMessages.showError(getApplicationContext(), moduleType);
        updateStatus(moduleType);
    }

    @Handler(declaredIn = AntivirusStateKeys.class, key = "ON_DEMAND_SCAN_STATE_CHANGED")
    public void onOnDemandScanStateChanged(boolean scanning) {
        presenter.setButtonState(scanning);
    }

    public final void refreshProtectionStatus() {
        updateStatus(StatusCode.NONE);
    }

    public final void updateStatus(StatusCode status) {
        ScanRule db = (ScanRule) CommandHelper.send(AntivirusRequestKeys.databaseVersionStatus).getResult();
        // A null status leaves the row unchanged. Otherwise the text is active only when
        // databaseOutOfDate was last false, and the row root is enabled only when the rule reports
        // not enabled.
        if (db != null) {
            String statusText = ErrorMessages.formatDetails(db, status);
            boolean active = !(Boolean) CommandHelper.getLastEventData(AntivirusEventKeys.databaseOutOfDate);
            presenter.setStatusText(statusText, active);
            presenter.getStatusRow().setRootEnabled(!db.getEnabled());
        }
    }

    @Override
    public com.quanorix.commongui.gui.common.fragments.PageContentFragment getFragment() {
        return presenter;
    }

}
