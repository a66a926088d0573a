/*
 * Runs the dialog that asks the user what to do about one found threat and reports the choice with
 * the ANTIVIRUS_OASCAN_RESOLVE_THREAT command. onAttachToFragment sets the look and header from
 * severity and the running-app flag, then shows Remove with either More info or Continue. Remove
 * goes through tryResolveThreat, which may first send an SD card write permission request; the
 * ON_REQUEST_PERMISSIONS_FINISHED handler then finishes with action 1. m_currentThreat also marks
 * that no choice has been sent yet: resolveThreat and handled clicks clear it, and onDestroy sends
 * action 2 if it is still set. Four strings and two flags carry the threat through createParams,
 * onSaveState and onRestoreState.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import androidx.fragment.app.Fragment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.antiviruscore.core.settings.AntivirusSettingKey;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.ThreatFoundFragment;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.SdCardWritePermissionRequest;
import com.quanorix.endpoint.common.SdCardWritePermissionRequestData;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.settings.SettingsHelper;

import java.util.Arrays;
import java.util.LinkedList;

@AnalyticsName("Threat found dialog")
public class ThreatFoundController extends AbstractDialogController {
    public FoundThreat m_currentThreat;
    public ThreatFoundFragment m_fragment = new ThreatFoundFragment();
    /**
     * Both buttons are picked in onAttachToFragment and kept so they can be passed to
     * showBottomButtons.
     */
    public ActionButton m_rightButton;
    public ActionButton m_leftButton;

    public ThreatFoundController() {
    }

    @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    private void handleRequestPermissionResponse(PermissionRequestFinishedResponse response) {
        // Only reached after tryResolveThreat sent an SD card request; resolveThreat does nothing
        // if the threat was already cleared.
        resolveThreat(1);
    }

    /**
     * The externalMedia argument is the media path. The single threat is wrapped in a list, so the
     * client data is the key set of its reference map, normally one reference.
     */
    public final SdCardWritePermissionRequest createSdCardPermissionRequest(String externalMedia, FoundThreat currentThreat, int action) {
        SerializableList<FoundThreatReference> clientData =
                new SerializableList<>(FoundThreatReference.class,
                        FoundThreat.getReferenceMap(new LinkedList<>(Arrays.asList(currentThreat))).keySet());
        SdCardWritePermissionRequestData requestData = new SdCardWritePermissionRequestData(externalMedia);
        requestData.setClientOperation(action);
        requestData.setClientData(clientData);
        return new SdCardWritePermissionRequest((Fragment) getPageFrameFragment(), requestData);
    }

    public final boolean isUnresolvedThreatsBlockingEnabled() {
        return SettingsHelper.get(AntivirusSettingKey.ANTIVIRUS_BLOCK_UNRESOLVED_THREATS);
    }

    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();

        // The header depends on severity: a critical threat in a running app gets its own text,
        // and OK or WARNING share the warning header.
        switch (m_currentThreat.getDetailInfo().getSeverity()) {
            case SCAN_OK:
            case SCAN_WARNING:
                setSecurityWarningMode();
                setHeaderText(R.string.antivirus_threat_found_warning);
                break;
            case SCAN_CRITICAL:
                setSecurityRiskMode();

                if (m_currentThreat.isRunningApplication()) {
                    setHeaderText(R.string.antivirus_threat_found_running);
                } else {
                    setHeaderText(R.string.antivirus_threat_found);
                }

                break;
        }

        setCurrentThreat(m_currentThreat);

        // Bottom button bar
        m_rightButton = CommonButtonBarButtons.BUTTON_REMOVE;
        m_leftButton = CommonButtonBarButtons.BUTTON_MORE_INFO;
        // Continue replaces More info only for a running application when the block-unresolved
        // setting is off; Remove always stays on the right.
        if (m_currentThreat != null && m_currentThreat.isRunningApplication() && !isUnresolvedThreatsBlockingEnabled()) {
            // if we have a running application and unresolved threats blocking is not
            // enabled, we allow user to continue without resolving the threat
            m_leftButton = CommonButtonBarButtons.BUTTON_CONTINUE;
        }
        showBottomButtons(m_leftButton, m_rightButton);
        m_fragment.setOnFragmentClickListener(this);

    }

    @Override
    public void onDestroy() {
        // The threat is still set only when no button handled it, because onFragmentClick or
        // resolveThreat clears it. Closing without a choice therefore still sends one resolve
        // command, with action 2.
        if (m_currentThreat != null) {
            // Action 2 is the close-without-choice outcome, so the core still gets exactly one
            // resolve command for this threat.
            m_currentThreat.setAction(2);
            CommandHelper.send(CmdCode.ANTIVIRUS_OASCAN_RESOLVE_THREAT, m_currentThreat);
        }

        super.onDestroy();
    }

    @Override
    public void onFragmentClick(int button) {
        if (m_currentThreat != null) {
            // respond to sub frames only if current threat exists

            if (button == CommonButtonBarButtons.BUTTON_CLOSE.getCode()) {
                // The header's Close: no choice, so the threat stays set and onDestroy leaves it.
                dismissDialog();
                return;
            }
            if (button == CommonButtonBarButtons.BUTTON_REMOVE.getCode()) {
                // Remove may not resolve at once: tryResolveThreat can wait for an SD card
                // permission response, which is why the threat is not cleared below for this
                // button.
                tryResolveThreat(1);
            } else if (button == CommonButtonBarButtons.BUTTON_MORE_INFO.getCode()) {
                // The details event gets the threat before it is cleared below, and the dialog
                // closes right after.
                CommandHelper.fireEvent(GuiEventCode.SHOW_VIRUS_INFO_DETAILS, m_currentThreat);
                dismissDialog();
            }

            // Cleared after every other handled click, Continue included, so onDestroy sends no
            // second resolve command. Remove is cleared by resolveThreat, possibly after the
            // permission response.
            if (button != CommonButtonBarButtons.BUTTON_REMOVE.getCode()) {
                m_currentThreat = null;
            }
        } else {
            // default behavior
            dismissDialog();
        }

        // Every handled button except Close, which returned early, also reaches the base class.
        super.onFragmentClick(button);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        // Rebuilds the threat from the four strings, then applies the two flags separately,
        // because the constructor takes only the strings.
        m_currentThreat = new FoundThreat(
                state.readString(ControllerStateKey.FOUND_THREAT_PATH),
                state.readString(ControllerStateKey.FOUND_THREAT_NAME),
                state.readString(ControllerStateKey.FOUND_THREAT_APP_NAME),
                state.readString(ControllerStateKey.PACKAGE_NAME)
        );

        // These flags are restored the same way as they are written in createParams.
        Boolean applicationToInstall =
                state.readBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL);
        m_currentThreat.setApplicationToInstall(applicationToInstall);

        Boolean runningApplication =
                state.readBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP);
        m_currentThreat.setRunningApplication(runningApplication);

        super.onRestoreState(state);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        // Nothing is written once a choice has cleared the threat, so a pending threat is the only
        // thing saved.
        if (m_currentThreat != null) {
            state.writeString(ControllerStateKey.FOUND_THREAT_PATH, m_currentThreat.getPath());
            state.writeString(ControllerStateKey.FOUND_THREAT_NAME, m_currentThreat.getThreatName());
            state.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, m_currentThreat.getDisplayName());
            state.writeString(ControllerStateKey.PACKAGE_NAME, m_currentThreat.getPackageName());
            state.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, m_currentThreat.isApplicationToInstall());
            state.writeBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP, m_currentThreat.isRunningApplication());

        }

        super.onSaveState(state);
    }

    /**
     * Uses the same six keys as onSaveState and onRestoreState; adding a field means changing all
     * three places.
     */
    public static StateWriter<ControllerStateKey> createParams(FoundThreat foundThreat) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        params.writeString(ControllerStateKey.FOUND_THREAT_PATH, foundThreat.getPath());
        params.writeString(ControllerStateKey.FOUND_THREAT_NAME, foundThreat.getThreatName());
        params.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, foundThreat.getDisplayName());
        params.writeString(ControllerStateKey.PACKAGE_NAME, foundThreat.getPackageName());
        params.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, foundThreat.isApplicationToInstall());
        params.writeBoolean(ControllerStateKey.FOUND_THREAT_RUNNING_APP, foundThreat.isRunningApplication());
        return params;
    }

    /**
     * The null guard makes repeated calls harmless: the first call sends the command, clears the
     * threat so onDestroy sends nothing, and closes the dialog.
     */
    public final void resolveThreat(int action) {
        if (m_currentThreat != null) {
            m_currentThreat.setAction(action);
            CommandHelper.send(CmdCode.ANTIVIRUS_OASCAN_RESOLVE_THREAT, m_currentThreat);
            m_currentThreat = null;
            dismissDialog();
        }
    }

    public void setCurrentThreat(FoundThreat currentThreat) {
        m_currentThreat = currentThreat;
        m_fragment.setCurrentThreat(
                m_currentThreat
        );
    }

    public final void tryResolveThreat(int action) {
        // Only Remove (action 1) on a non-application threat counts as a file delete; an
        // application threat with action 1 goes straight to resolveThreat.
        boolean deleteAction = (action == 1 && !m_currentThreat.isApplication());

        if (deleteAction) {
            ExternalMedia externalMedia = null;
            boolean requestSdCardPermission =
                    StorageUtils.isFileLocatedOnExternalSdCard(getEnvironment(), m_currentThreat.getPath());
            if (requestSdCardPermission) {
                externalMedia = ApplicationComponents.getAndroidApi(StorageAccessUtils.class).getFirstRemovableExternalMedia();
                // The null test comes before isWritePermissionNeeded and short-circuits, so
                // externalMedia.getPath() below runs only with a non-null media.
                requestSdCardPermission &= externalMedia != null && ApplicationComponents.getAndroidApi(StorageAccessUtils.class).isWritePermissionNeeded(externalMedia);
            }

            if (requestSdCardPermission) {
                // The threat stays set and the dialog stays open until the permission handler
                // calls resolveThreat(1). Example: a file on the SD card whose media needs
                // permission sends this request, while a file in internal storage resolves at
                // once.
                CommandHelper.send(
                        com.quanorix.endpoint.common.CmdCode.REQUEST_PERMISSIONS_SD_CARD,
                        createSdCardPermissionRequest(externalMedia.getPath(), m_currentThreat, action)
                );
            } else {
                resolveThreat(action);
            }
        } else {
            resolveThreat(action);
        }
    }

    @Override
    public AbstractDialogFragment getFragment() {
        return m_fragment;
    }
}
