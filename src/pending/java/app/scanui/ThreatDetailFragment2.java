/*
 * Shows the details of a single scan result and turns the user's choice into a verdict number that
 * resolves the threat. Actions and menu items map to verdicts 1, 3 and 0 and all go through
 * handleAction. For verdicts 0 and 1 on a result that is not detected, handleAction first posts a
 * permission request, and may then post a storage access request, before applyVerdict runs. The
 * retryCount field records how far along that chain the page is, and onPermissionsFinished moves
 * it forward and calls handleAction again. applyVerdict posts the resolved threat to the event bus
 * and leaves the page. The threat is written to and read back from saved state under fixed keys,
 * so the page can be rebuilt.
 */
package app.scanui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import app.antivirus3.AntivirusRequestKeys;
import app.base3.MenuActions;
import app.base3.MenuItemFactory;
import app.choice.ItemPair;
import app.choice.Entitlement;
import app.choice.LabeledBundle;
import app.antivirus.ui.StoragePermissions;
import app.apps2.PackageInfoHelper;
import app.events3.RequestKeys;
import app.overlay.ActivityLauncher;
import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;
import app.storage.DocumentStorageResolver;
import app.storage.StorageLocations;
import app.storage.StoragePathChecker;
import app.ui4.ItemDetailFragment;
import app.ui4.ThreatUiHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;
import analytics.EventBusProxy;
import binary.io.PersistableList;
import documents.StorageDocument;
import host.HostFragment;
import permissions.PermissionEvents;
import permissions.PermissionRequestKeys;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import statekeys.StateKeys;
import storageaccess.StorageAccessKeys;
import storageaccess.StorageAccessRequest;
import storageaccess.StorageAccessSubject;

public class ThreatDetailFragment2 extends PageController {
    /**
     * Content fragment returned by getFragment; onSetupView binds the threat to it and makes this
     * controller its host and action listener.
     */
    public final ItemDetailFragment presenter = new ItemDetailFragment();

    /**
     * The result being shown; onSaveState, onAction and handleAction dereference it, so it must be
     * set, by setThreat or onRestoreState, before they run.
     */
    public ScanResult2 threat;
    /**
     * Step counter for handleAction: 0 sends the permission request, 1 checks storage access, and
     * 2 or more applies the verdict directly. Only onPermissionsFinished increments it, and
     * nothing in this class resets it.
     */
    public int retryCount = 0;

    /**
     * Writes a result under the same keys and from the same getters as onSaveState, so a page
     * opened from this bundle can rebuild the threat in onRestoreState.
     */
    public static StateWriter toThreatBundle(ScanResult2 threat) {
        StateWriter result = new StateWriter();
        result.writeString(ControllerStateKey.FOUND_THREAT_PATH, threat.getKey());
        result.writeString(ControllerStateKey.FOUND_THREAT_NAME, threat.getThreatId());
        result.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, threat.getVirusName());
        result.writeString(ControllerStateKey.PACKAGE_NAME, threat.getId());
        result.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, threat.isHidden());
        result.writeString(StateKeys.FOUND_THREAT_HASH, threat.getDescription());
        result.writeInt(StateKeys.FOUND_THREAT_ID, threat.getPriority());
        return result;
    }

    @Handler(declaredIn = PermissionEvents.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    private void onPermissionsFinished(LabeledBundle result) {
        // A result with no bundle is ignored, so retryCount does not advance and no verdict is
        // applied.
        if (result != null && result.getBundle() != null) {
            // Incrementing before the call moves handleAction from the permission step (0) to the
            // storage step (1) on this pass.
            retryCount++;
            handleAction(result.getPriority());
        }
    }

    @Override
    public void onSetupView(PageFragment fragment) {
        super.onSetupView(fragment);
        {
            // With no threat set, the status line, title and icon are skipped, but the presenter
            // is still attached and bound, with null.
            if (threat != null) {
                CommonListFragment dialog = fragment.getActionBar();
                dialog.setStatus(ThreatUiHelper.getScanStatus(Arrays.asList(threat)));

                showNotice(ThreatUiHelper.isDangerousItem(threat) ? StringIds.threatDetailTitle : StringIds.warningDetailTitle);
            }

            PackageInfoHelper appHelper = findModule(PackageInfoHelper.class);
            if (threat != null) {
                presenter.setPlaceholder(appHelper.getAppIcon(threat.getId()));
            }
            presenter.attachHost(this);
            presenter.bindItem(threat);
            presenter.setActionListener(this);

            // MENU_ITEM_19 is the item that onAction maps to verdict 1.
            onItemChanged(null, MenuActions.MENU_ITEM_19);
            // The two config items added here are the ones onMenuItemSelected maps to verdicts 0
            // and 3.
            getPageFrameFragment().getActionBar().setMenuItems(MenuItemFactory.listOf(), MenuItemFactory.listOf(SettingsKeys.moduleConfig, SettingsKeys.scanTypeConfig));
        }

    }

    @Override
    public void onRestoreState(StateReader bundle) {
        ScanResult2 threat = new ScanResult2.Builder()
                .withKey(bundle.readString(ControllerStateKey.FOUND_THREAT_PATH))
                .withId(bundle.readString(ControllerStateKey.FOUND_THREAT_NAME))
                .withVirusName(bundle.readString(ControllerStateKey.FOUND_THREAT_APP_NAME))
                .withGroup(bundle.readString(ControllerStateKey.PACKAGE_NAME))
                .withDescription(bundle.readString(StateKeys.FOUND_THREAT_HASH))
                .withPriority(bundle.readInt(StateKeys.FOUND_THREAT_ID))
                .build();
        // The hidden flag is set on the built object instead of through the builder; it decides
        // whether verdict 3 also sends a file delete.
        threat.setHidden(bundle.readBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL));

        // Done before super.onRestoreState so that the title reflects the restored result.
        setThreat(threat);

        super.onRestoreState(bundle);
    }

    @Override
    public void onSaveState(StateWriter bundle) {
        // Uses the same keys and getters as toThreatBundle; a key added here must also be read
        // back in onRestoreState.
        bundle.writeString(ControllerStateKey.FOUND_THREAT_PATH, threat.getKey());
        bundle.writeString(ControllerStateKey.FOUND_THREAT_NAME, threat.getThreatId());
        bundle.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, threat.getVirusName());
        bundle.writeString(ControllerStateKey.PACKAGE_NAME, threat.getId());
        bundle.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, threat.isHidden());
        bundle.writeString(StateKeys.FOUND_THREAT_HASH, threat.getDescription());
        bundle.writeInt(StateKeys.FOUND_THREAT_ID, threat.getPriority());

        super.onSaveState(bundle);
    }

    @Override
    public void onAction(int item) {
        // The primary action resolves with verdict 1, which can go through the permission chain in
        // handleAction.
        if (item == MenuActions.MENU_ITEM_19.getResolvedId()) {
            handleAction(1);
            return;
        } else if (item == ViewIds.threatInfoButton){
            // Opens the threat-info page for the full threat name; see buildInfoUrl.
            ActivityLauncher.openUrl(buildInfoUrl(threat.getThreatName().getFullName()));
            return;
        }

        super.onAction(item);
    }

    @Override
    public void onMenuItemSelected(int item) {
        // scanTypeConfig gives verdict 3 and moduleConfig gives verdict 0; only verdict 0 of the
        // two can start the permission chain.
        if (item == SettingsKeys.scanTypeConfig.getResolvedId()) {
            handleAction(3);
            return;
        } else if (item == SettingsKeys.moduleConfig.getResolvedId()){
            handleAction(0);
            return;
        }

        super.onMenuItemSelected(item);
    }

    /**
     * The threat list holds only the key set from indexByKey, built over a one-item list, so it
     * carries a single key. The verdict is stored as the entitlement level. The page frame
     * fragment is cast to HostFragment, so it must be one, or a ClassCastException follows.
     */
    public final ItemPair buildScanRequest(ScanResult2 item, int id) {
        PersistableList threatList = new PersistableList(ThreatInfo.class, ScanResult2.indexByKey(new LinkedList<>(Arrays.asList(item))).keySet());

        Entitlement subject = new Entitlement(StoragePermissions.antivirusGroup, StoragePermissions.writeExternalStorage);
        subject.setLevel(id);
        subject.setBundle(threatList);

        return new ItemPair((HostFragment) getPageFrameFragment(), subject);
    }

    /**
     * Same single-key threat list as buildScanRequest, but aimed at the given document path and
     * sent through the host activity instead of the page frame.
     */
    public final StorageAccessRequest buildOpenRequest(String path, ScanResult2 item, int id) {
        PersistableList threatList = new PersistableList(ThreatInfo.class, ScanResult2.indexByKey(new LinkedList<>(Arrays.asList(item))).keySet());

        StorageAccessSubject subject = new StorageAccessSubject(path);
        subject.setLevel(id);
        subject.setBundle(threatList);

        return new StorageAccessRequest(getHostActivity(), subject);
    }

    /**
     * Puts threatName unchanged into the threat query parameter through the %s placeholder; no
     * encoding is applied here.
     */
    public final String buildInfoUrl(String threatName) {
        return StringUtils.format("go.vendor.example/threatinfo?lng=en&threat=%s&platform=android", threatName);
    }

    /**
     * The verdict is stored as the threat's index before the one-item list is posted, so the
     * resolve handler receives it. Only hidden results with verdict 3 also have the file at their
     * key deleted. Either way the page then closes.
     */
    public final void applyVerdict(int verdict) {
        threat.setIndex(verdict);

        List<ScanResult2> list = new LinkedList<>();
        list.add(threat);
        findController(EventBusProxy.class).setEventHandle(AntivirusRequestKeys.resolveThreats, list);

        if (threat.isHidden() && verdict == 3) {
            findController(EventBusProxy.class).setEventHandle(RequestKeys.deleteFile, threat.getKey());
        }

        navigateBack();
    }

    /**
     * Also updates the title, which depends on whether the result counts as dangerous.
     */
    public void setThreat(ScanResult2 threat) {
        this.threat = threat;

        showNotice(ThreatUiHelper.isDangerousItem(threat) ? StringIds.threatDetailTitle : StringIds.warningDetailTitle);
    }

    // Verdicts 0 and 1 first go through the permission request, then the document access request
    public final void handleAction(int verdict) {
        // Detected results, and verdicts other than 0 and 1, skip both requests. Example: verdict
        // 3 always goes straight to applyVerdict.
        if ((verdict == 0 || verdict == 1) && !threat.isDetected()) {
            switch (retryCount) {
                case 0:
                    // Step 0: the request carries the verdict, and onPermissionsFinished later
                    // calls back into this method with the result's priority.
                    findController(EventBusProxy.class).setEventHandle(PermissionRequestKeys.requestPermissions, buildScanRequest(threat, verdict));
                    break;
                case 1:
                    StorageLocations locations = findService(StorageLocations.class);
                    StoragePathChecker checker = new StoragePathChecker(locations);

                    StorageDocument doc = null;
                    boolean isMissing = false;

                    // A storage document is looked up only when the threat's key is in the primary
                    // location. Otherwise isMissing stays false and the verdict is applied.
                    if (checker.isInPrimaryLocation(threat.getKey())) {
                        doc = findService(DocumentStorageResolver.class).getSecondaryFile();
                        isMissing = doc != null && findService(DocumentStorageResolver.class).isMissingDocument(doc);
                    }

                    // isMissing can only be true when doc is non-null, so doc.getPath() has a
                    // value here.
                    if (isMissing) {
                        // Step 1 with a missing document: a storage access request for its path is
                        // posted, and no verdict is applied on this call.
                        findController(EventBusProxy.class).setEventHandle(StorageAccessKeys.requestAccess, buildOpenRequest(doc.getPath(), threat, verdict));
                    } else {
                        applyVerdict(verdict);
                    }
                    break;
                default:
                    applyVerdict(verdict);
                    break;
            }
        } else {
            applyVerdict(verdict);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }
}
