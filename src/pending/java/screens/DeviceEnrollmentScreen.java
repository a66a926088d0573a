/*
 * Builds an enrollment screen of child rows, some limited to admins, and drives two list pickers
 * over it. deviceListHolder is created lazily from primaryActionRow in showDeviceList and then
 * reused, while deviceListAdapter is rebuilt on every showDeviceSelector call. saveState confirms
 * and closes both pickers and drops them, so the next showDeviceList builds a new holder.
 * onDestroy releases whichever fragments still exist before the superclass runs. Row lookups and
 * rootView depend on onViewCreated having run.
 */
package screens;

import android.view.View;

import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.resid.Drawables;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import app.support2.CountryCodes;
import app.usb.PermissionLevel;
import com.quanorix.utilities.StringUtils;
import app.widget.ChoiceSelection;
import app.widget.ListPickerFragment;
import app.widget.PickerBaseFragment;
import app.widget.ResourceChoice;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import enrollment.EnrollmentState;

import java.util.List;

import sharedres.SharedStrings;

import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

public class DeviceEnrollmentScreen extends CompositeFragment {

    public static final MenuItem enrollmentItem;
    public View rootView;
    /**
     * Picker for showDeviceSelector; it is replaced on each call and is null after saveState.
     */
    public ListPickerFragment deviceListAdapter;
    /**
     * Picker built around primaryActionRow; it is null until showDeviceList runs and again after
     * saveState.
     */
    public ListPickerFragment deviceListHolder;
    public TextRowFragment primaryActionRow;
    public TextRowFragment secondaryActionRow;

    public DeviceEnrollmentScreen() {
        this.setContentLayout(ScanLayouts.V0);
    }

    public final TextRowFragment getEnrollmentRow() {
        return this.findInfoChild(ScanViewIds.P3);
    }

    public void resetEnrollmentRow() {
        this.findChildById(ScanViewIds.r1).setRootVisible(false);
    }

    @Override
    public void onDestroy() {
        // Each field is checked for null, since its picker may never have been shown or may have
        // been dropped by saveState.
        BaseFragment fragment = this.deviceListAdapter;
        if (fragment != null) {
            fragment.ensureReleased();
        }

        fragment = this.primaryActionRow;
        if (fragment != null) {
            fragment.ensureReleased();
        }

        fragment = this.deviceListHolder;
        if (fragment != null) {
            fragment.ensureReleased();
        }

        super.onDestroy();
    }

    public void showDeviceList(List devices, CountryCodes.CountryCode currentLocation, ChoiceSelection.Callback callback) {
        if (this.deviceListHolder == null) {
            // primaryActionRow must already exist, so onViewCreated has to run before the first
            // call.
            this.deviceListHolder = new ListPickerFragment(this.primaryActionRow);
            this.deviceListHolder.setTitleRes(ResourceIds.styleLowerEb);
        }

        this.deviceListHolder.setItems(devices);
        // A null location leaves the previous selection and the W row's status text as they were.
        if (currentLocation != null) {
            this.deviceListHolder.setSelectedItem(currentLocation);
            this.findInfoChild(ScanViewIds.W).setStatusTextRes(currentLocation.getNameResId());
        }

        this.deviceListHolder.setSelectionCallback(callback);
    }

    public void showDeviceSelector(List choices, ResourceChoice selected, ChoiceSelection.Callback handleSelectedChoice) {
        // The same adapter is passed to the picker's constructor and also set as its selection
        // callback, so selections reach handleSelectedChoice through it.
        ChoiceSelection.CallbackAdapter adapter = new ChoiceSelection.CallbackAdapter(handleSelectedChoice);
        this.deviceListAdapter = new ListPickerFragment(adapter);
        this.deviceListAdapter.showFor(this.findInfoChild(ScanViewIds.r1), SharedStrings.d, choices, selected, this.rootView);
        this.deviceListAdapter.setSelectionCallback(adapter);
    }

    public void setSelectedDevice(ResourceChoice selected) {
        // A null choice leaves the r1 row's status unchanged.
        if (selected != null) {
            this.findInfoChild(ScanViewIds.r1).setStatusTextRes(selected.getResId());
        }
    }

    public void setStatusText(String statusText) {
        TextRowFragment statusRow = this.findInfoChild(ScanViewIds.O3);
        statusRow.setRootVisible(true);
        // Empty or null text is passed on as null, and the row is made visible either way.
        statusRow.setStatusText(StringUtils.isNullOrEmpty(statusText) ? null : statusText);
    }

    public void setEnrollmentState(EnrollmentState state) {
        int statusRes;
        // A null state throws NullPointerException at the switch; any state outside the four
        // listed maps to resource id 0.
        switch(state) {
            case NOT_ENROLLED:
                statusRes = ResourceIdBlockTwo.resIdTwoLowerO3;
                break;
            case ENROLLED:
                statusRes = ResourceIdBlockTwo.resIdTwoLowerJ3;
                break;
            case ENROLLMENT_IN_PROGRESS:
                statusRes = ResourceIdBlockTwo.resIdTwoLowerK3;
                break;
            case UNENROLLMENT_IN_PROGRESS:
                statusRes = ResourceIdBlockTwo.resIdTwoLowerU3;
                break;
            default:
                statusRes = 0;
                break;
        }

        this.getEnrollmentRow().setStatusTextRes(statusRes);
    }

    /**
     * The Boolean is unboxed, so a null argument throws NullPointerException.
     */
    public void setSecondaryAction(Boolean visible) {
        this.secondaryActionRow.setRootVisible(visible);
    }

    public void setStatusVisible(boolean visible) {
        this.findInfoChild(ScanViewIds.O3).setRootVisible(visible);
    }

    /**
     * Needs deviceListHolder, which exists only between a showDeviceList call and the next
     * saveState.
     */
    public void refreshDeviceList() {
        this.deviceListHolder.showPicker(this.rootView);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.rootView = view;
        this.addChildWithIndex(view.findViewById(ScanViewIds.r1), ResourceIds.styleLowerQ6, Drawables.i0);
        View primaryRow = view.findViewById(ScanViewIds.W);
        int titleRes = ResourceIds.styleLowerDa;
        PermissionLevel access = PermissionLevel.ADMIN;
        // Kept as a field because showDeviceList wraps it in the list holder.
        this.primaryActionRow = (TextRowFragment) this.addChildWithAccess(primaryRow, titleRes, 0, access);
        this.addChildWithIndex(view.findViewById(ScanViewIds.Q3), SharedStrings.b, Drawables.n0);
        this.addChildWithAccess(view.findViewById(ScanViewIds.O3), ResourceIdBlockTwo.resIdTwoUpperJ5, 0, access);
        this.findInfoChild(ScanViewIds.O3).setRootClickable(true);
        // Unlike the admin-only rows, the P3 enrollment row is open at PermissionLevel.USER.
        this.addChildWithAccess(view.findViewById(ScanViewIds.P3), ResourceIdBlockTwo.resIdTwoLowerP3, 0, PermissionLevel.USER);
        this.getEnrollmentRow().setRootClickable(true);
        this.addChildWithIndex(view.findViewById(ScanViewIds.s), ResourceIdBlockTwo.resIdTwoUpperG5, 0);
        this.secondaryActionRow = (TextRowFragment) this.addChildWithIndex(view.findViewById(ScanViewIds.p), ResourceIdBlockTwo.resIdTwoUpperR, 0);
        this.resetChildIndexes();
    }

    @Override
    public void saveState(StateWriter outState) {
        PickerBaseFragment picker = this.deviceListAdapter;
        if (picker != null) {
            // The pickers are closed before the superclass saves state. Nulling them makes later
            // calls create a new picker rather than reuse a closed one.
            picker.confirmAndClose();
            this.deviceListAdapter = null;
        }

        picker = this.deviceListHolder;
        if (picker != null) {
            picker.confirmAndClose();
            this.deviceListHolder = null;
        }

        super.saveState(outState);
    }

    static {
        enrollmentItem = MenuItemFactory.createItem(0, ResourceIds.styleLowerGa);
    }
}
