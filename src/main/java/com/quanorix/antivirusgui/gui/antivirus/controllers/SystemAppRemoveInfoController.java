/*
 * Shows a dialog about a threat found in a system app, whose only action is Continue, which opens
 * that app's system info screen. onAttachToFragment picks the warning or risk look from the
 * threat's severity. It then hands the threat to the fragment, sets a header based on whether the
 * threat holds a detection, and shows the single Continue button. The threat is carried as four
 * strings (path, threat name, display name, package name). createParams and onSaveState write
 * them, and onRestoreState reads them back, so m_currentThreat must be set before
 * onAttachToFragment runs.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.SystemAppRemoveInfoFragment;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.AbstractDialogController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.AbstractDialogFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("System app remove dialog")
public class SystemAppRemoveInfoController extends AbstractDialogController {
    /**
     * Dereferenced with no null check in onAttachToFragment and onFragmentClick, so it has to be
     * restored or set first.
     */
    public FoundThreat m_currentThreat;
    /**
     * Created with the controller; getFragment returns this same instance for the dialog's
     * lifetime.
     */
    public SystemAppRemoveInfoFragment m_fragment = new SystemAppRemoveInfoFragment();
    @Override
    public void onAttachToFragment() {
        super.onAttachToFragment();

        // OK and WARNING both get the warning look and CRITICAL gets the risk look; any other
        // severity sets neither mode.
        switch (m_currentThreat.getDetailInfo().getSeverity()) {
            case SCAN_OK:
            case SCAN_WARNING:
                setSecurityWarningMode();
                break;
            case SCAN_CRITICAL:
                setSecurityRiskMode();
                break;
        }

        // Besides storing the threat, this pushes it to the fragment and chooses the header text.
        setCurrentThreat(m_currentThreat);

        // Bottom button bar
        showBottomButtons(null, CommonButtonBarButtons.BUTTON_CONTINUE);
        // Without this registration, button presses would never reach onFragmentClick.
        m_fragment.setOnFragmentClickListener(this);

    }

    @Override
    public void onFragmentClick(int button) {
        // Only Continue opens the app info screen for the threat's package; any other code skips
        // straight to dismissal.
        if (button == CommonButtonBarButtons.BUTTON_CONTINUE.getCode()) {
            GuiTools.showApplicationInfo(m_currentThreat.getPackageName());
        }

        // Runs for every button, so the dialog always closes after one click.
        dismissDialog();
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        // Only the four strings written by onSaveState or createParams come back; any other threat
        // field is not carried across.
        m_currentThreat = new FoundThreat(
                state.readString(ControllerStateKey.FOUND_THREAT_PATH),
                state.readString(ControllerStateKey.FOUND_THREAT_NAME),
                state.readString(ControllerStateKey.FOUND_THREAT_APP_NAME),
                state.readString(ControllerStateKey.PACKAGE_NAME)
        );
        super.onRestoreState(state);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        state.writeString(ControllerStateKey.FOUND_THREAT_PATH, m_currentThreat.getPath());
        state.writeString(ControllerStateKey.FOUND_THREAT_NAME, m_currentThreat.getThreatName());
        state.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, m_currentThreat.getDisplayName());
        state.writeString(ControllerStateKey.PACKAGE_NAME, m_currentThreat.getPackageName());
        super.onSaveState(state);
    }

    /**
     * Writes the same four keys that onSaveState writes, so onRestoreState can read a dialog
     * opened with these params the same way as a saved one.
     */
    public static StateWriter<ControllerStateKey> createParams(FoundThreat foundThreat) {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        params.writeString(ControllerStateKey.FOUND_THREAT_PATH, foundThreat.getPath());
        params.writeString(ControllerStateKey.FOUND_THREAT_NAME, foundThreat.getThreatName());
        params.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, foundThreat.getDisplayName());
        params.writeString(ControllerStateKey.PACKAGE_NAME, foundThreat.getPackageName());
        return params;
    }

    public void setCurrentThreat(FoundThreat currentThreat) {
        m_currentThreat = currentThreat;
        m_fragment.setCurrentThreat(
                m_currentThreat
        );

        // The threat header is used when containsDetection is true; otherwise the warning header
        // is used.
        setHeaderText(FoundThreatUIHelper.containsDetection(m_currentThreat) ? R.string.antivirus_system_app_threat_header : R.string.antivirus_system_app_warning_header);
    }

    @Override
    public AbstractDialogFragment getFragment() {
        return m_fragment;
    }
}
