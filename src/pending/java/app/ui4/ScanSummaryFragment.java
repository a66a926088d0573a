/*
 * Scan summary screen showing counts of threats, blocked items and dangerous apps, plus a status
 * row, a schedule row and an enabled state. onViewCreated registers most rows, but the threat list
 * and blocked rows are registered only by updateList and updateBlocked, so their getters rely on
 * those updates having run. updateSummary is the main entry: it classifies three lists, updates
 * each count row, and then sets header visibility from the stored counts. The menu picker opened
 * by showDialog is closed in release.
 */
package app.ui4;

import android.view.View;
import android.widget.Button;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import com.quanorix.commongui.androidapi.GuiResources;

import java.util.List;

import app.antivirus.ui.MenuDescriptors;

import scanner.R;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import widgets.ChoicePickerFragment;
import widgets.MenuPickerFragment;
import app.widget.PickerBaseFragment;
import app.widget.StatusRowFragment;
import app.widget.TextRowFragment;

public class ScanSummaryFragment extends CompositeFragment {
    public View rootView;
    public MenuPickerFragment menuPicker;
    /**
     * Counts stored by the update methods and read by updateHeaderVisibility; each stays 0 until
     * its update runs.
     */
    public int threatCount;
    public int dangerousAppCount;
    public int blockedCount;
    public boolean securityRisk = false;

    public ScanSummaryFragment() {
        setLayoutId(R.layout.scan_info_fragment_layout);
    }

    public final TextRowFragment getBlockedRow() {
        return findInfoChild(R.id.blocked_threats);
    }

    public final TextRowFragment getHiddenRow() {
        return findInfoChild(R.id.scanned_apps_row);
    }

    public final TextRowFragment getDangerousAppsRow() {
        return findInfoChild(R.id.dangerous_apps_row);
    }

    public final TextRowFragment getThreatListRow() {
        return findInfoChild(R.id.threat_list_row);
    }

    public TextRowFragment getStatusRow() {
        return findInfoChild(R.id.scan_status_processing);
    }

    public final void updateStatusIcon() {
        getStatusRow().setStatusLevel(this.securityRisk ? StatusRowFragment.StatusLevel.SECURITY_RISK : StatusRowFragment.StatusLevel.NORMAL);
    }

    public final void updateBlocked(int i, boolean z) {
        // The row is registered again on every call, with its title chosen by z, before being
        // looked up.
        View rowView = getRootView().findViewById(R.id.blocked_threats);
        addChildWithIndex(rowView, z ? R.string.scan_summary_reports_removed : R.string.scan_summary_reports_removed_suffix, R.drawable.ic_status_background);
        TextRowFragment blockedRow = getBlockedRow();
        this.blockedCount = i;
        // A zero count hides the row and skips the text update, leaving any earlier text in place.
        blockedRow.setRootVisible(i != 0);
        if (i != 0) {
            // z picks which of two format strings receives the count i.
            String formattedString = GuiResources.getString(z ? R.string.scan_summary_applications_blocked : R.string.scan_summary_application_blocked, i);
            blockedRow.setStatusLevel(StatusRowFragment.StatusLevel.NORMAL);
            blockedRow.setStatusText(formattedString);
        }
    }

    public final void updateHidden(int i, boolean z) {
        // Updates the row at dangerous_apps_row and stores i as dangerousAppCount; a zero count
        // hides that row.
        TextRowFragment dangerousAppsRow = getDangerousAppsRow();
        this.dangerousAppCount = i;
        dangerousAppsRow.setRootVisible(i != 0);
        if (i != 0) {
            String formattedString = GuiResources.getString(z ? R.string.scan_summary_applications_blocked : R.string.scan_summary_application_blocked, i);
            dangerousAppsRow.setStatusLevel(StatusRowFragment.StatusLevel.NORMAL);
            dangerousAppsRow.setStatusText(formattedString);
        }
    }

    public final void updateList(List list, boolean z) {
        addChildWithIndex(getRootView().findViewById(R.id.threat_list_row), z ? R.string.threats_found_title : R.string.threats_not_found_title, R.drawable.ic_threats);
        TextRowFragment threatListRow = getThreatListRow();
        // threatCount is assigned inside the visibility test, so the list size is stored even when
        // it is 0 and the row is hidden.
        threatListRow.setRootVisible((this.threatCount = list.size()) != 0);
        if (this.threatCount != 0) {
            // The status level comes from the list contents through ThreatUiHelper, not from the
            // count.
            threatListRow.setStatusLevel(ThreatUiHelper.getStatusLevel(list));
            threatListRow.setStatusText(GuiResources.getString(z ? R.string.threats_found_count : R.string.threats_count, list.size()));
        }
    }

    public final void updateHeaderVisibility() {
        // The header shows when any of the three counts is positive; e.g. counts 0, 2, 0 show it,
        // and all zeros hide it.
        boolean z = this.threatCount > 0 || this.blockedCount > 0 || this.dangerousAppCount > 0;
        findChildById(R.id.scan_info_header).setRootVisible(z);
    }

    public void bindSummary(MenuDescriptors.MenuDescriptor menuDescriptor) {
        findInfoChild(R.id.scan_time_picker).setStatusTextRes(menuDescriptor.getTitleRes());
    }

    public void setEnabledState(boolean z) {
        findInfoChild(R.id.status_toggle_row).setStatusTextRes(z ? commonui.R.string.state_enabled : commonui.R.string.state_disabled);
    }

    public void setStatusText(String str, boolean z) {
        getStatusRow().setStatusText(str);
        // z false sets securityRisk and the icon becomes SECURITY_RISK; z true restores NORMAL.
        this.securityRisk = !z;
        updateStatusIcon();
    }

    public void setThreatText(int i) {
        // Puts a count string for i, built from two string resources, into the scanned apps row
        // that getHiddenRow returns.
        getHiddenRow().setStatusText(GuiResources.getCountsString(R.string.antivirus_scan_dangerous_app_count, R.string.antivirus_scan_application_count, i));
    }

    public void showDialog(MenuDescriptors.MenuDescriptor menuDescriptor, ChoicePickerFragment.Listener listener) {
        MenuPickerFragment menuPickerFragment = new MenuPickerFragment();
        this.menuPicker = menuPickerFragment;
        // Each call replaces menuPicker, so release closes only the most recent picker.
        menuPickerFragment.show(findInfoChild(R.id.scan_time_picker), R.string.scan_summary_next_scan, MenuDescriptors.getAll(), menuDescriptor, this.rootView);
        this.menuPicker.setListener(listener);
    }

    public void updateSummary(List list, List list2, List list3) {
        boolean hasThreats = ThreatUiHelper.hasThreats(list);
        boolean hasBlockedThreats = ThreatUiHelper.hasThreats(list2);
        boolean hasDangerousApp = ThreatUiHelper.hasDangerousApp(list3);
        // scan_help_infected is chosen when any of the three checks is true, scan_help_infected_no
        // otherwise.
        addHiddenChild(getRootView().findViewById(R.id.scan_info_header), (hasThreats || hasBlockedThreats || hasDangerousApp) ? R.string.scan_help_infected : R.string.scan_help_infected_no);
        updateHidden(list3.size(), hasDangerousApp);
        updateList(list, hasThreats);
        updateBlocked(list2.size(), hasBlockedThreats);
        // Runs last because it reads the three counts the calls above have just stored.
        updateHeaderVisibility();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ((Button) view.findViewById(R.id.form_button)).setOnClickListener(this);
        // The schedule row is added with its icon hidden.
        addChildWithIndex(view.findViewById(R.id.scan_time_picker), R.string.scan_summary_next_scan, R.drawable.ic_update).setIconShown(false);
        addHiddenChild(view.findViewById(R.id.scan_info_header), R.string.scan_help_infected_no);
        addHiddenChild(view.findViewById(R.id.scan_prompt), R.string.antivirus_risk_threat_remover);
        addHiddenChild(view.findViewById(R.id.scan_already_file_excl), R.string.scan_application_quarantine);
        addChildWithIndex(view.findViewById(R.id.dangerous_apps_row), R.string.scan_app_support, R.drawable.ic_quarantine);
        addChildWithIndex(view.findViewById(R.id.scanned_apps_row), R.string.scan_info_protection_status, commonui.R.drawable.ic_warning);
        addChildWithIndex(view.findViewById(R.id.scan_status_processing), R.string.autostart_state__disable, commonui.R.drawable.ic_check);
        addChildWithIndex(view.findViewById(R.id.scan_log_row), R.string.scan_log_title, commonui.R.drawable.ic_scan_log);
        addChildWithFlag(view.findViewById(R.id.status_toggle_row), R.string.os_on_boot_notification_delay, R.drawable.ic_status_threat, true);
        // rootView is set only after all rows are registered; showDialog anchors its picker to it.
        this.rootView = view;
    }

    @Override
    public void release(StateWriter stateWriter) {
        PickerBaseFragment pickerBaseFragment = this.menuPicker;
        // An open menu picker is confirmed and closed, and the field cleared, before the base
        // class releases its state.
        if (pickerBaseFragment != null) {
            pickerBaseFragment.confirmAndClose();
            this.menuPicker = null;
        }
        super.release(stateWriter);
    }
}
