/*
 * Asks the user what to do with one detected threat and reports the choice as an index on the
 * threat. The threat's fields round-trip through state keys, and onRestoreState rebuilds it.
 * Resolving sends index 1, possibly only after a storage-access task whose completion arrives at
 * onPermissionsFinished. Leaving without a report sends index 2 from onDestroy. Clearing
 * threatInfo after a report keeps more than one report from going out.
 */
package app.scanui;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.framework.components.ApplicationComponents;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;
import com.quanorix.framework.commands.Handler;

import java.util.Arrays;
import java.util.LinkedList;

import app.antivirus2.StringIds;

import app.antivirus3.AntivirusRequestKeys;
import app.antivirus3.AntivirusStateKeys;

import app.resid.ResourceIds;

import com.quanorix.framework.commands.CommandHelper;

import app.antivirus.AntivirusSettings;
import settings.SettingsFacade;

import app.scan7.ScanResult2;
import app.scan7.ThreatInfo;

import permissions.PermissionEvents;

import tasks.TaskKeys;
import tasks.TaskRequest;
import tasks.TaskRequestBuilder;

import binary.io.PersistableList;

import app.storage.DocumentStorageResolver;
import app.storage.StorageLocations;
import app.storage.StoragePathChecker;


import documents.StorageDocument;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.ProgressFragment;

import app.choice.LabeledBundle;

import app.ui4.ThreatItemFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import keys.StateKeys;

public class ThreatActionFragment extends ProgressFragment {
    /**
     * Primary option shown beside pendingAction, set in initFragment.
     */
    public MenuItem actionType;
    /**
     * Secondary option. It becomes OPEN_APP_SETTINGS for acknowledged threats when blocking
     * unresolved threats is off.
     */
    public MenuItem pendingAction;
    public ThreatItemFragment threatModel = new ThreatItemFragment();
    public ScanResult2 threatInfo;

    /**
     * Writes the same keys that onSaveState writes and onRestoreState reads. Changing one of these
     * keys means changing all three.
     */
    public static StateWriter createThreatArguments(ScanResult2 threatInfo) {
        StateWriter writer = new StateWriter();
        writer.writeString(ControllerStateKey.FOUND_THREAT_PATH, threatInfo.getKey());
        writer.writeString(ControllerStateKey.FOUND_THREAT_NAME, threatInfo.getThreatId());
        writer.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, threatInfo.getDisplayName());
        writer.writeString(ControllerStateKey.PACKAGE_NAME, threatInfo.getId());
        writer.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, threatInfo.isHidden());
        writer.writeBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP, threatInfo.isAcknowledged());
        writer.writeString(StateKeys.FOUND_THREAT_HASH, threatInfo.getDescription());
        return writer;
    }

    private TaskRequest buildPermissionTask(String rootUri, ScanResult2 threatInfo, int request) {
        // The payload holds just this threat's key, and its priority is the requested index.
        PersistableList payload = new PersistableList(ThreatInfo.class, ScanResult2.indexByKey(new LinkedList(Arrays.asList(threatInfo))).keySet());
        TaskRequestBuilder builder = new TaskRequestBuilder(rootUri);
        builder.setPriority(request);
        builder.setPayload(payload);
        return new TaskRequest(getTaskContext(), builder);
    }

    @Handler(declaredIn = PermissionEvents.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    private void onPermissionsFinished(LabeledBundle params) {
        // Any completion of the permission request proceeds with resolve (index 1), whatever the
        // params contain.
        proceedWithAction(1);
    }

    private void proceedWithAction(int action) {
        // Null after a report, so later calls, including onDestroy, send nothing more.
        if (this.threatInfo != null) {
            this.threatInfo.setIndex(action);
            CommandHelper.send(AntivirusRequestKeys.onAccessResolveThreat, this.threatInfo);
            closeScreen();
            this.threatInfo = null;
        }
    }

    private void handleAction(int action) {
        // Only resolving a threat that is not detected checks storage. Example: key in the primary
        // location with the secondary file present but missing its document starts a task and
        // returns. The resolve then comes from onPermissionsFinished.
        if (action == 1 && !this.threatInfo.isDetected()) {
            StorageDocument document = null;
            boolean needsAccess = false;
            if (new StoragePathChecker((StorageLocations) getDependency(StorageLocations.class)).isInPrimaryLocation(this.threatInfo.getKey())) {
                document = ((DocumentStorageResolver) ApplicationComponents.getAndroidApi(DocumentStorageResolver.class)).getSecondaryFile();
                needsAccess = document != null && ((DocumentStorageResolver) ApplicationComponents.getAndroidApi(DocumentStorageResolver.class)).isMissingDocument(document);
            }
            if (needsAccess) {
                CommandHelper.send(TaskKeys.PERMISSION_TASK, buildPermissionTask(document.getUri(), this.threatInfo, action));
                return;
            }
        }
        proceedWithAction(action);
    }

    @Override
    public void onRestoreState(StateReader reader) {
        // Builds a new threat from the saved strings, so it is a copy rather than the object the
        // caller passed.
        this.threatInfo = new ScanResult2(reader.readString(ControllerStateKey.FOUND_THREAT_PATH), reader.readString(ControllerStateKey.FOUND_THREAT_NAME), reader.readString(ControllerStateKey.FOUND_THREAT_APP_NAME), reader.readString(ControllerStateKey.PACKAGE_NAME), reader.readString(StateKeys.FOUND_THREAT_HASH));
        this.threatInfo.setHidden(reader.readBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL));
        this.threatInfo.setAcknowledged(reader.readBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP));
        super.onRestoreState(reader);
    }

    @Override
    public void onSaveState(StateWriter writer) {
        // After a report threatInfo is null and nothing is saved, so a later restore reads missing
        // values.
        if (this.threatInfo != null) {
            writer.writeString(ControllerStateKey.FOUND_THREAT_PATH, this.threatInfo.getKey());
            writer.writeString(ControllerStateKey.FOUND_THREAT_NAME, this.threatInfo.getThreatId());
            writer.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, this.threatInfo.getDisplayName());
            writer.writeString(ControllerStateKey.PACKAGE_NAME, this.threatInfo.getId());
            writer.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, this.threatInfo.isHidden());
            writer.writeBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP, this.threatInfo.isAcknowledged());
            writer.writeString(StateKeys.FOUND_THREAT_HASH, this.threatInfo.getDescription());
        }
        super.onSaveState(writer);
    }

    @Override
    public void onAction(int i) {
        // Without a threat, every action just closes the screen.
        if (this.threatInfo != null) {
            if (i == MenuActions.RESOLVE.getResolvedId()) {
                handleAction(1);
            } else if (i == MenuActions.SHOW_DETAILS.getResolvedId()) {
                CommandHelper.fireEvent(AntivirusStateKeys.showVirusInfoDetails, this.threatInfo);
                closeScreen();
            }
            // Cleared after any other choice, and by proceedWithAction once a resolve is sent,
            // so onDestroyed does not also report index 2.
            if (i != MenuActions.RESOLVE.getResolvedId()) {
                // Resolve keeps threatInfo, because handleAction may still be waiting on the
                // storage task.
                this.threatInfo = null;
            }
        } else {
            closeScreen();
        }
        // The base class sees every action after the handling above.
        super.onAction(i);
    }

    @Override
    public void initFragment() {
        super.initFragment();
        // Expects threatInfo to be set by restore beforehand. The scan status picks the progress
        // view and message.
        switch (this.threatInfo.getThreatName().getScanStatus()) {
            case SCAN_OK:
            case SCAN_WARNING:
                hideProgress();
                showMessage(StringIds.threatWarningMessage);
                break;
            case SCAN_CRITICAL:
                showEmpty();
                if (this.threatInfo.isAcknowledged()) {
                    showMessage(StringIds.runningThreatMessage);
                    break;
                } else {
                    showMessage(ResourceIds.criticalThreatMessage);
                    break;
                }
            default:
                break;
        }
        setThreatInfo(this.threatInfo);
        this.actionType = MenuActions.RESOLVE;
        this.pendingAction = MenuActions.SHOW_DETAILS;
        // Acknowledged threats get the app-settings option only when the blockUnresolvedThreats
        // setting is false.
        if (this.threatInfo != null && this.threatInfo.isAcknowledged() && !isAutoRemediationEnabled()) {
            this.pendingAction = MenuActions.OPEN_APP_SETTINGS;
        }
        showOptions(this.pendingAction, this.actionType);
        this.threatModel.bindTo(this);
    }

    @Override
    public AbstractPageFragment getFragment() {
        return this.threatModel;
    }

    @Override
    public void onDestroy() {
        if (this.threatInfo != null) {
            // Reached only if no choice was reported, so closing the screen counts as index 2.
            this.threatInfo.setIndex(2);
            CommandHelper.send(AntivirusRequestKeys.onAccessResolveThreat, this.threatInfo);
        }
        super.onDestroy();
    }

    public final boolean isAutoRemediationEnabled() {
        // Unboxes the stored setting, so it must be present as a Boolean.
        return ((Boolean) SettingsFacade.get(AntivirusSettings.blockUnresolvedThreats)).booleanValue();
    }

    public void setThreatInfo(ScanResult2 threatInfo) {
        this.threatInfo = threatInfo;
        this.threatModel.bindThreat(threatInfo);
    }
}
