/*
 * Shows a lockable screen with an admin-level role selector, a toggle row and a counter row.
 * onViewCreated adds both rows and keeps the toggle in switchRow. setSecurityRisk changes the
 * toggle's status level through that field, while the text setters look the rows up again by id.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.ui8.LockableFragment;
import app.usb.PermissionLevel;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;
import app.widget.ToggleRowFragment;

public class SecurityRiskFragment extends LockableFragment {
    public ToggleRowFragment switchRow;

    public SecurityRiskFragment() {
        setLayoutRes(R.layout.security_risk_layout);
    }

    public TextRowFragment getCounterRow() {
        return findInfoChild(R.id.counterRow);
    }

    public ToggleRowFragment getSwitchRow() {
        return findExpandableChild(R.id.switchRowView);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        showRoleSelector(R.string.riskScreenTitle, PermissionLevel.ADMIN);
        this.switchRow = (ToggleRowFragment) addChildWithAccess(view.findViewById(R.id.switchRowView), R.string.riskSwitchTitle, Drawables.switchIcon, PermissionLevel.ADMIN);
        this.switchRow.setRootClickable(true);
        this.switchRow.setToggleFlags(false, true);
        addChildWithIndex(view.findViewById(R.id.counterRow), R.string.riskCounterTitle, Drawables.defaultIcon).setRootClickable(true);
    }

    /**
     * The count is formatted into the riskCount string and shown on the counter row.
     */
    public void setCounterText(int i) {
        getCounterRow().setStatusText(GuiResources.getString(R.string.riskCount, i));
    }

    /**
     * true shows the SECURITY_RISK status level and false shows NORMAL. switchRow is set only in
     * onViewCreated, so this must come after it.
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
     * Builds the switch row's status text from the no-items and item-count strings together with
     * the count i.
     */
    public void setNormalText(int i) {
        getSwitchRow().setStatusText(GuiResources.getCountsString(R.string.noItems, R.string.itemCount, i));
    }
}
