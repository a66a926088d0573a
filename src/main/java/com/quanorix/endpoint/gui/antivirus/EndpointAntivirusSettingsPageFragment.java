/*
 * Shows the advanced antivirus settings menu using a fixed layout, with menu items supplied by a
 * command result. It opens pickers attached to menu rows and confirmation dialogs when the
 * controller asks for them. The picker and dialog choices are passed back to the controller
 * through the listeners it supplies. bindToView stores the root view in m_root, which the pickers
 * and the unsafe-apps dialog use as their host, so these calls need the view to be bound first.
 * Pickers for the interval and removable media rows are kept in m_picker so onSaveState can
 * dismiss them.
 */
package com.quanorix.endpoint.gui.antivirus;

import com.quanorix.endpoint.R;

import android.view.View;

import com.quanorix.antivirusgui.gui.common.AntivirusGuiCmdCode;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.common.FragmentStateKey;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commongui.gui.controls.common.MenuItemDescriptor;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.ConfirmDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemAttachedPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.ObjectWithResourceStringLabel;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.StringUtils;

import java.util.List;

public class EndpointAntivirusSettingsPageFragment extends MenuPageFragment {
    /**
     * Holds the picker from invokeChooseDbUpdatesInterval or invokeChooseExternalMediaOption; the
     * server and warning-interval pickers are local and never stored here.
     */
    public MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<Integer>> m_picker;

    /**
     * Set in bindToView and used as the host view for pickers and the unsafe-apps dialog; it is
     * null until the view is bound.
     */
    public View m_root;

    public EndpointAntivirusSettingsPageFragment() {
        setContentLayoutId(R.layout.component_advanced_antivirus_settings);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_root = view;
    }

    @Override
    public List<MenuItemDescriptor> getMenuItemDescriptors() {
        // The menu rows come from a command result cast to a descriptor list.
        return (List<MenuItemDescriptor>) CommandHelper.send(AntivirusGuiCmdCode.GET_ANTIVIRUS_SETTINGS_MENU_DESCRIPTORS).getResult();
    }

    public void invokeChooseDbUpdateServers(
            List<ObjectWithResourceStringLabel<Integer>> updateChoiceItems,
            int selectedObject,
            BaseItemPickerFragment.OnItemSelectedListener<Integer> callback) {
        // The adapter forwards a picked item's value to callback and is also registered as the
        // picker's item-changed listener.
        BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter adapter =
                new BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter(callback);
        MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<Integer>> picker =
                new MenuItemAttachedPickerFragment<>(adapter);
        // Null when selectedObject is not in the list, for example a stored server code outside 0,
        // 1 and 2.
        ObjectWithResourceStringLabel<Integer> selected = ObjectWithResourceStringLabel.findByObject(updateChoiceItems, selectedObject);
        picker.show(getMenuItemStatus(R.id.menu_widget_db_update_server), R.string.choose_update_servers, updateChoiceItems,
                selected, m_root);
        // With no match the picker opens with no selection, and the row is relabelled as the
        // default server.
        if (selected == null) {
            getMenuItemStatus(R.id.menu_widget_db_update_server).setStatusText(R.string.antivirus_update_server_default);
        }
        picker.setOnItemChangedListener(adapter);
    }

    public void invokeChooseDbUpdatesInterval(
            List<ObjectWithResourceStringLabel<Integer>> updateChoiceItems,
            int selectedObject,
            BaseItemPickerFragment.OnItemSelectedListener<Integer> callback) {
        BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter adapter =
                new BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter(callback);
        m_picker = new MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<Integer>>(adapter);
        // The row status text is not reset here when no interval matches, unlike the server
        // picker.
        m_picker.show(getMenuItemStatus(R.id.menu_widget_db_update_interval), R.string.choose_interval, updateChoiceItems,
                ObjectWithResourceStringLabel.findByObject(updateChoiceItems, selectedObject), m_root);
        m_picker.setOnItemChangedListener(adapter);
    }

    public void invokeChooseExternalMediaOption(
            List<ObjectWithResourceStringLabel<Integer>> externalMediaOptions,
            int selectedObject,
            BaseItemPickerFragment.OnItemSelectedListener<Integer> callback) {
        BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter adapter =
                new BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter(callback);
        m_picker = new MenuItemAttachedPickerFragment(adapter);
        // Preselects the option whose code equals selectedObject; order in the list only affects
        // display.
        m_picker.show(getMenuItemStatus(R.id.removable_media_action), R.string.external_media_actions,
                externalMediaOptions, ObjectWithResourceStringLabel.findByObject(externalMediaOptions, selectedObject), m_root);
        m_picker.setOnItemChangedListener(adapter);
    }

    @Override
    public void onSaveState(StateWriter<FragmentStateKey> writer) {
        // Dismisses an open interval or media picker and clears the reference before the base
        // class saves state.
        if(m_picker != null) {
            m_picker.dismiss();
            m_picker = null;
        }
        super.onSaveState(writer);
    }

    public void setLocalMirrorAddress(final String address) {
        MenuItemStatusFragment statusFragment = getMenuItemStatus(R.id.menu_update_mirror_address);
        // A null or empty address shows the no-mirror text and marks the row as a security risk; a
        // real address shows as is with normal status.
        statusFragment.setStatusText(StringUtils.isNullOrEmpty(address) ?
                GuiResources.getString(R.string.mirror_no_mirror_selected) : address);
        statusFragment.setStatus(StringUtils.isNullOrEmpty(address) ?
                MenuItemFragment.MenuItemStatus.SECURITY_RISK :
                MenuItemFragment.MenuItemStatus.NORMAL);
    }

    public void setLocalMirrorAddressVisible(final boolean visible) {
        // Only visibility changes; the row's text and status stay as set by setLocalMirrorAddress.
        getMenuItemStatus(R.id.menu_update_mirror_address).setVisible(visible);
    }


    public void showChooseCustomDbWarningIntervalDialog(
            List<ObjectWithResourceStringLabel<Integer>> updateChoiceItems,
            final int savedIntervalInMinutes,
            BaseItemPickerFragment.OnItemSelectedListener<Integer> listener) {
        BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter adapter =
                new BaseItemPickerFragment.SimpleObjectWitheResourceStringLabelDataAdapter(listener);
        MenuItemAttachedPickerFragment<ObjectWithResourceStringLabel<Integer>> picker =
                new MenuItemAttachedPickerFragment<>(adapter);
        picker.setOnItemChangedListener(adapter);
        // Hosted on getRoot() rather than m_root, anchored to the warning switch row.
        picker.show(getMenuItemStatus(R.id.menu_item_db_warning_switch), R.string.widget_custom_db_warning_interval,
                updateChoiceItems,
                ObjectWithResourceStringLabel.findByObject(updateChoiceItems, savedIntervalInMinutes), getRoot());
    }

    public void showConfirmCustomDbWarningDialog(SimpleClickFragment.OnFragmentClickListener listener) {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        // The buttons are Cancel and Change; the controller's listener acts only on the Change
        // code.
        confirmDialog.initialize(R.string.confirm_db_warning_title,
                R.string.confirm_db_warning_text, CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_CHANGE);
        confirmDialog.setOnFragmentClickListener(listener);
        confirmDialog.show(getRoot());
    }

    public void showConfirmUnsafeAppsDialog(SimpleClickFragment.OnFragmentClickListener listener) {
        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
        // The buttons are Cancel and Enable; only the Enable code turns on unsafe-app detection in
        // the controller's callback.
        confirmDialog.initialize(R.string.dialog_unsafe_apps_title,
                R.string.dialog_unsafe_apps_text, CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_ENABLE);
        confirmDialog.setOnFragmentClickListener(listener);
        confirmDialog.show(m_root);
    }
}
