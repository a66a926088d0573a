package app.ui.fragments;

import android.view.View;

import app.overlay.ResourceUtils;
import ids.ScanStrings;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.resid.Drawables;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;

/**
 * Lockable screen with an admin-gated switch row and a counter row.
 */
public class SecurityRiskFragment extends LockableFragment {
    public ToggleRowFragment switchRow;

    public SecurityRiskFragment() {
        setLayoutRes(ScanLayouts.securityRiskLayout);
    }

    public TextRowFragment getCounterRow() {
        return findInfoChild(ScanViewIds.counterRow);
    }

    public ToggleRowFragment getSwitchRow() {
        return findExpandableChild(ScanViewIds.switchRowView);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The role selector is set up before the child rows are added.
        showRoleSelector(ScanStrings.riskScreenTitle, PermissionLevel.ADMIN);
        this.switchRow = (ToggleRowFragment) addChildWithAccess(view.findViewById(ScanViewIds.switchRowView), ScanStrings.riskSwitchTitle, Drawables.switchIcon, PermissionLevel.ADMIN);
        this.switchRow.setRootClickable(true);
        this.switchRow.setToggleFlags(false, true);
        addChildWithIndex(view.findViewById(ScanViewIds.counterRow), ScanStrings.riskCounterTitle, Drawables.defaultIcon).setRootClickable(true);
    }

    public void setCounterText(int i) {
        getCounterRow().setStatusText(ResourceUtils.getFormattedString(ScanStrings.riskCount, i));
    }

    /**
     * true maps to SECURITY_RISK and false to NORMAL. This uses the switchRow field, which is null
     * until onViewCreated.
     */
    public void setSecurityRisk(boolean z) {
        StatusRowFragment.StatusLevel statusLevel;
        ToggleRowFragment toggleRowFragment = this.switchRow;
        if (z) {
            statusLevel = StatusRowFragment.StatusLevel.SECURITY_RISK;
        } else {
            statusLevel = StatusRowFragment.StatusLevel.NORMAL;
        }
        toggleRowFragment.setStatusLevel(statusLevel);
    }

    /**
     * Writes the switch row's status using the same count strings as the overview counters.
     */
    public void setNormalText(int i) {
        getSwitchRow().setStatusText(ResourceUtils.getStringOrFormatted(ScanStrings.noItems, ScanStrings.itemCount, i));
    }
}
