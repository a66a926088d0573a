/*
 * Shows a read-only header for one detected threat, with its name, icon and a message picked by
 * how dangerous it is. The threat round-trips through four string state keys. Every action closes
 * the screen, and OPEN_APP_SETTINGS first opens settings for the threat's id.
 */
package app.scanui;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;

import app.antivirus2.StringIds;

import app.ui4.HeaderFragment;
import app.ui4.ThreatUiHelper;

import app.overlay.ActivityLauncher;

import app.scan7.ScanResult2;

import app.base3.MenuActions;
import app.base3.ProgressFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class ThreatDetailFragment extends ProgressFragment {
    public HeaderFragment threatModel = new HeaderFragment();
    public ScanResult2 threatInfo;

    /**
     * Only key, threat id, display name and id are carried. Hidden, acknowledged and description
     * values are not.
     */
    public static StateWriter createThreatArguments(ScanResult2 threatInfo2) {
        StateWriter writer = new StateWriter();
        writer.writeString(ControllerStateKey.FOUND_THREAT_PATH, threatInfo2.getKey());
        writer.writeString(ControllerStateKey.FOUND_THREAT_NAME, threatInfo2.getThreatId());
        writer.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, threatInfo2.getDisplayName());
        writer.writeString(ControllerStateKey.PACKAGE_NAME, threatInfo2.getId());
        return writer;
    }

    @Override
    public void onRestoreState(StateReader reader) {
        this.threatInfo = new ScanResult2(reader.readString(ControllerStateKey.FOUND_THREAT_PATH), reader.readString(ControllerStateKey.FOUND_THREAT_NAME), reader.readString(ControllerStateKey.FOUND_THREAT_APP_NAME), reader.readString(ControllerStateKey.PACKAGE_NAME));
        super.onRestoreState(reader);
    }

    @Override
    public void onSaveState(StateWriter writer) {
        // Requires threatInfo to be set, since it is dereferenced without a check.
        writer.writeString(ControllerStateKey.FOUND_THREAT_PATH, this.threatInfo.getKey());
        writer.writeString(ControllerStateKey.FOUND_THREAT_NAME, this.threatInfo.getThreatId());
        writer.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, this.threatInfo.getDisplayName());
        writer.writeString(ControllerStateKey.PACKAGE_NAME, this.threatInfo.getId());
        super.onSaveState(writer);
    }

    @Override
    public void onAction(int i) {
        if (i == MenuActions.OPEN_APP_SETTINGS.getResolvedId()) {
            // The id saved under PACKAGE_NAME is what selects the settings screen.
            ActivityLauncher.openAppSettings(this.threatInfo.getId());
        }
        closeScreen();
    }

    @Override
    public void initFragment() {
        super.initFragment();
        // OK and WARNING hide the progress and CRITICAL shows the empty state. Other statuses
        // change neither.
        switch (this.threatInfo.getThreatName().getScanStatus()) {
            case SCAN_OK:
            case SCAN_WARNING:
                hideProgress();
                break;
            case SCAN_CRITICAL:
                showEmpty();
                break;
            default:
                break;
        }
        setThreatInfo(this.threatInfo);
        // The header offers a single option, opening the app settings.
        showOptions(null, MenuActions.OPEN_APP_SETTINGS);
        this.threatModel.bindTo(this);
    }

    @Override
    public AbstractPageFragment getFragment() {
        return this.threatModel;
    }

    public void setThreatInfo(ScanResult2 threatInfo2) {
        this.threatInfo = threatInfo2;
        this.threatModel.setTitle2(threatInfo2.getDisplayName());
        this.threatModel.setIcon(ThreatUiHelper.getThreatIcon(threatInfo2, false));
        // The message depends on isDangerousItem, not on the scan status used in initFragment.
        showMessage(ThreatUiHelper.isDangerousItem(this.threatInfo) ? StringIds.dangerousThreatMessage : StringIds.threatMessage);
    }
}
