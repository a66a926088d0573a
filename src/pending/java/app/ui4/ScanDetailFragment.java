/*
 * Scan detail screen built on CompositeFragment: onViewCreated registers a set of child rows,
 * several gated on ADMIN access, and caches the views the other methods show or hide. A lock
 * change on the device_scan_app_warning row, a call to setHintVisible, and refresh each change the
 * visibility of those cached views, so all of them require onViewCreated to have run. The time and
 * menu pickers are anchored to rootView and are closed in release before the base class releases
 * its state.
 */
package app.ui4;

import app.usb.PermissionLevel;

import android.view.View;

import com.quanorix.commongui.gui.helpers.RTLHelper;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;
import com.quanorix.commongui.gui.controls.fragments.TimePickerFragment;

import app.overlay.DateTimeUtils;

import app.antivirus.ui.MenuDescriptors;

import scanner.R;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import widgets.ChoicePickerFragment;
import widgets.ExpandTextRowFragment;
import widgets.HeaderRowFragment;
import widgets.MenuPickerFragment;
import app.widget.PickerBaseFragment;
import app.widget.StatusRowFragment;

public class ScanDetailFragment extends CompositeFragment {
    public View rootView;
    public TimePickerFragment timePicker;
    public HeaderRowFragment headerRow;
    public MenuPickerFragment menuPicker;

    public ScanDetailFragment() {
        setLayoutId(R.layout.scan_detail_fragment_layout);
    }

    public View adminView;
    public View statusView;
    public View hintView;

    @Override
    public void setChildListener(int i, StatusRowFragment.LockState lockState) {
        // Locked hides both hintView and statusView (8 is View.GONE) and unlocked shows them (0 is
        // View.VISIBLE); every id, this one included, still reaches super.
        if (i == R.id.device_scan_app_warning) {
            int i2 = 8;
            this.hintView.setVisibility(lockState.isLocked() ? 8 : 0);
            View view = this.statusView;
            if (!lockState.isLocked()) {
                i2 = 0;
            }
            view.setVisibility(i2);
        }
        super.setChildListener(i, lockState);
    }

    public HeaderRowFragment getHeaderController() {
        return this.headerRow;
    }

    public void setSizeText(int i) {
        // The int is treated as minutes and formatted as a time string by DateTimeUtils.
        findInfoChild(R.id.warn_device_size).setStatusText(DateTimeUtils.formatMinutesAsTime(i));
    }

    public void setHintVisible(boolean z) {
        ExpandTextRowFragment expandTextRowFragment = findExpandableChild(R.id.device_scan_app_warning);
        // The icon is shown only while the row is not toggled, whereas statusView and hintView
        // follow the toggle.
        expandTextRowFragment.setToggled(z);
        expandTextRowFragment.setIconShown(!z);
        this.statusView.setVisibility(z ? 0 : 8);
        this.hintView.setVisibility(z ? 0 : 8);
    }

    public void bindSummary(MenuDescriptors.MenuDescriptor menuDescriptor) {
        findInfoChild(R.id.scan_time_picker).setStatusTextRes(menuDescriptor.getTitleRes());
    }

    @Override
    public void notifyClick(int i) {
        super.notifyClick(i);
        if (i == R.id.warning_detail_headers) {
            // A click on the headers view forwards the warning row's current access level to
            // onSelected.
            onSelected(findExpandableChild(R.id.device_scan_app_warning).getAccessLevel(), null);
        }
    }

    public void showControlsFragment(int i, TimePickerFragment.OnTimeSetListener onTimeSetListener) {
        // Each call builds a new picker and replaces the field, so release closes only the latest
        // one.
        TimePickerFragment timePickerFragment = new TimePickerFragment();
        this.timePicker = timePickerFragment;
        timePickerFragment.setListener(onTimeSetListener);
        this.timePicker.setTime(i, this.rootView);
    }

    public void showDialog(MenuDescriptors.MenuDescriptor menuDescriptor, ChoicePickerFragment.Listener listener) {
        MenuPickerFragment menuPickerFragment = new MenuPickerFragment();
        this.menuPicker = menuPickerFragment;
        menuPickerFragment.show(findInfoChild(R.id.scan_time_picker), R.string.scan_summary_next_scan, MenuDescriptors.getAll(), menuDescriptor, this.rootView);
        this.menuPicker.setListener(listener);
    }

    @Override
    public void refresh() {
        super.refresh();
        // adminView, which is the headers view, is hidden once ADMIN is granted and shown
        // otherwise.
        this.adminView.setVisibility(getAccessChecker().isGranted(PermissionLevel.ADMIN) ? 8 : 0);
    }

    @Override
    public void onViewCreated(View view) {
        // rootView is the view both picker methods anchor to.
        this.rootView = view;
        super.onViewCreated(view);
        PermissionLevel permissionLevel = PermissionLevel.ADMIN;
        // This row and the two expandable rows below require ADMIN access; the prompt and size
        // rows carry no access level.
        addChildWithAccess(view.findViewById(R.id.scan_time_picker), R.string.scan_summary_next_scan, R.drawable.ic_update, permissionLevel);
        addHiddenChild(view.findViewById(R.id.scan_prompt), R.string.antivirus_risk_threat_remover);
        createChildFragment(view.findViewById(R.id.scan_status_critical), R.string.scan_application_while_charging, R.drawable.ic_status_attention, true, permissionLevel);
        createChildFragment(view.findViewById(R.id.device_scan_app_warning), R.string.scan_application_on_idle, commonui.R.drawable.ic_info_green, true, permissionLevel);
        addChildWithFlag(view.findViewById(R.id.warn_device_size), commonui.R.string.os_quarantine_keep_files, commonui.R.drawable.ic_tips, false);
        this.statusView = view.findViewById(R.id.frame);
        this.hintView = view.findViewById(R.id.device_frame);
        View headersView = view.findViewById(R.id.warning_detail_headers);
        this.adminView = headersView;
        headersView.setOnClickListener(this);
        // Created here so release has a TimePickerFragment to close even when showControlsFragment
        // never ran.
        this.timePicker = new TimePickerFragment();
        HeaderRowFragment headerRowFragment = new HeaderRowFragment();
        this.headerRow = headerRowFragment;
        headerRowFragment.bindViews(view.findViewById(R.id.warn_menu));
        findExpandableChild(R.id.device_scan_app_warning).setToggleFlags(true, true);
        findExpandableChild(R.id.scan_status_critical).setToggleFlags(true, true);
        RTLHelper.revertView(view.findViewById(R.id.warn_menu));
    }

    @Override
    public void release(StateWriter stateWriter) {
        PickerBaseFragment pickerBaseFragment = this.menuPicker;
        // Open pickers are confirmed and closed and their fields cleared before super.release, so
        // a second release does not close them again.
        if (pickerBaseFragment != null) {
            pickerBaseFragment.confirmAndClose();
            this.menuPicker = null;
        }
        PickerBaseFragment pickerBaseFragment2 = this.timePicker;
        if (pickerBaseFragment2 != null) {
            pickerBaseFragment2.confirmAndClose();
            this.timePicker = null;
        }
        super.release(stateWriter);
    }
}
