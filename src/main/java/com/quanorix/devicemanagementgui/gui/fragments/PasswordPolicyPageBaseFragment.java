/*
 * Builds the password policy menu from a list of IGuiPasswordPolicyItem entries and provides the
 * pickers used to edit them. bindToView stores the root view and sets up one menu row per item.
 * Every other method finds rows and shows dialogs through that stored view, so none of them may
 * run before binding. Numeric items are edited with number pickers and option items with a list
 * picker. Each dialog sends the chosen value and the GUI item to the caller's listener, and the
 * setMenuItemStatusText overloads then show the new status.
 */
package com.quanorix.devicemanagementgui.gui.fragments;

import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.MenuPageFragment;
import com.quanorix.commongui.gui.controls.fragments.BaseItemPickerFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.commongui.gui.controls.fragments.NumberPickerDialogFragment;
import com.quanorix.commongui.gui.controls.fragments.NumberPickerDisabledDialogFragment;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemNumber;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemOptions;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.utilities.AccessRight;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen lock control menu, presented as part of a complete page (PasswordPolicyPageFragment)
 */
public class PasswordPolicyPageBaseFragment extends MenuPageFragment {

    /**
     * Supplied by the constructor. Its order decides the order in which rows are initialized in
     * bindToView.
     */
    public List<IGuiPasswordPolicyItem> m_guiPasswordPolicyItems;
    /**
     * Root view from bindToView. It stays null until binding.
     */
    public View m_view;

    public PasswordPolicyPageBaseFragment(List<IGuiPasswordPolicyItem> items, int layoutResId) {
        setContentLayoutId(layoutResId);
        m_guiPasswordPolicyItems = items;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        // Stored before the loop because initMenuItem looks up rows in m_view.
        m_view = view;

        for (IGuiPasswordPolicyItem item : m_guiPasswordPolicyItems) {
            initMenuItem(item);
        }
    }

    /**
     * Builds a status text from the item's formatter string. The max-failed-attempts-for-wipe item
     * formats its current setting value and ignores the label. For example, with a setting of 10,
     * the number 10 is inserted. Every other item formats the given label.
     */
    public final String getFormattedMenuItemStatusText(GuiPasswordPolicyItemOptions guiPolicyItem, String text) {
        if (guiPolicyItem == GuiPasswordPolicyItemOptions.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE) {
            return GuiResources.getString(guiPolicyItem.getStatusFormatterTextId(), guiPolicyItem.getPolicyItem().getSettingValue());
        } else {
            return GuiResources.getString(guiPolicyItem.getStatusFormatterTextId(), text);
        }
    }

    public final void initMenuItem(IGuiPasswordPolicyItem item) {
        // Icon 0 means no icon resource is passed. Every row requires ADMIN.
        initializeMenuItem(m_view.findViewById(item.getMenuItemId()), item.getMenuItemTextId(), 0, AccessRight.ADMIN);

        MenuItemFragment mif = getMenuItemStatus(item.getMenuItemId());
        // The existing comment explains why the status fragment must pass clicks on to its parent
        // row.
        mif.setIsClickable(true);//as the status fragment display progress by default we have to make sure it will pass clicks to parent (LineFragment)

        // Only switch rows get a switch. The switch follows isActive of the policy item, and each
        // item has its own disabled text.
        if (mif instanceof MenuItemStatusSwitchFragment) {
            MenuItemStatusSwitchFragment switchFragment = (MenuItemStatusSwitchFragment) mif;
            switchFragment.setSwitchEnabled(item.getPolicyItem().isActive());
            switchFragment.turnOnDefaultStatusTexts(false, true);
            switchFragment.setDefaultDisabledStatusText(item.getStatusDisabledTextId());
        }
    }

    public void setIsMenuItemVisible(int menuItemId, boolean visible) {
        MenuItemFragment miF = getMenuItemStatus(menuItemId);
        miF.setVisible(visible);
    }

    public void setMenuItemStatusText(GuiPasswordPolicyItemNumber item, int value) {
        String label;
        // A value equal to the item's disabled value shows the disabled text with no number. Any
        // other value is formatted into the status string; for example, 6 is inserted as 6.
        if (item.getPolicyItem().getDisabledValue() == value) {
            label = GuiResources.getString(item.getStatusDisabledTextId());
        } else {
            label = GuiResources.getString(item.getStatusTextId(), value);
        }
        MenuItemStatusFragment miF = getMenuItemStatus(item.getMenuItemId());
        miF.setStatusText(label);
    }

    public void showNumberPickerPopUp(final GuiPasswordPolicyItemNumber guiPolicyItem,
                                      final OnNumberSelectedListener onNumberSelectedListener) {
        PasswordPolicyItem policyItem = guiPolicyItem.getPolicyItem();
        int currentValue = policyItem.getSettingValue();
        // The lower bound is the range minimum, unless the current setting is already below it, so
        // the picker can still show the current value. For example, a range minimum of 4 with a
        // current value of 2 gives a lower bound of 2.
        int minAllowedValue = currentValue < policyItem.getRange().getMin() ? currentValue : policyItem.getRange().getMin();
        int maxAllowedValue = policyItem.getMaxRangeInsightToOther();

        NumberPickerDialogFragment picker = new NumberPickerDialogFragment(currentValue, minAllowedValue, maxAllowedValue);
        picker.setOnValueChangedListener(new NumberPickerDialogFragment.OnValueSelectedListener() {
            @Override
            public void onValueSelected(int newVal) {
                // The GUI item is sent with the value so that one listener can serve several
                // items.
                onNumberSelectedListener.onNumberSelected(newVal, guiPolicyItem);
            }
        });

        picker.show(m_view, guiPolicyItem.getHeaderTextId());
    }

    /**
     * Uses the same bounds as showNumberPickerPopUp. The dialog also gets the item's disabled
     * value and its disabled text, so the disabled state can be picked.
     */
    public void showNumberPickerPopUpWithDisabledValue(final GuiPasswordPolicyItemNumber guiPolicyItem,
                                                       final OnNumberSelectedListener onNumberSelectedListener) {
        PasswordPolicyItem policyItem = guiPolicyItem.getPolicyItem();
        int currentValue = policyItem.getSettingValue();
        int minAllowedValue = currentValue < policyItem.getRange().getMin() ? currentValue : policyItem.getRange().getMin();
        int maxAllowedValue = policyItem.getMaxRangeInsightToOther();

        NumberPickerDisabledDialogFragment picker = new NumberPickerDisabledDialogFragment(currentValue, minAllowedValue, maxAllowedValue,
            policyItem.getDisabledValue(), guiPolicyItem.getStatusDisabledTextId());

        picker.setOnValueChangedListener(new NumberPickerDisabledDialogFragment.OnValueSelectedListener() {
            @Override
            public void onValueSelected(int newVal) {
                onNumberSelectedListener.onNumberSelected(newVal, guiPolicyItem);
            }
        });

        picker.show(m_view, guiPolicyItem.getHeaderTextId());
    }

    public void showOptionsPopUp(final GuiPasswordPolicyItemOptions guiPolicyOptions, int selectedIndex,
                                 final OnOptionSelectedListener onOptionSelectedListener) {
        BaseItemPickerFragment<String> timeoutPickerDialogFragment = new BaseItemPickerFragment<>();
        final List<String> optionsLabels = new ArrayList<>();

        for (int textId : guiPolicyOptions.getOptionsLabelsTextIds()) {
            optionsLabels.add(GuiResources.getString(textId));
        }
        timeoutPickerDialogFragment.setItems(optionsLabels);
        // selectedIndex must index getOptionsLabelsTextIds, since the labels are built in that
        // order.
        timeoutPickerDialogFragment.selectItem(selectedIndex);
        timeoutPickerDialogFragment.setHeaderText(guiPolicyOptions.getHeaderTextId());

        timeoutPickerDialogFragment.setOnItemChangedListener(new BaseItemPickerFragment.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(int position, String item) {
                // The index is found again from the label text, not from position. If two options
                // have the same text, indexOf returns the first one.
                onOptionSelectedListener.onOptionSelected(optionsLabels.indexOf(item), guiPolicyOptions);
            }
        });
        timeoutPickerDialogFragment.show(m_view);
    }

    /**
     * Brings a switch row back in line after the active flag of its policy item changes. Rows
     * without a switch are left as they are.
     */
    public void updateMenuItemSwitchEnabled(IGuiPasswordPolicyItem guiPolicyItem) {
        MenuItemFragment elementMenuItem = getMenuItemStatus(guiPolicyItem.getMenuItemId());
        if (elementMenuItem instanceof MenuItemStatusSwitchFragment) {
            ((MenuItemStatusSwitchFragment) elementMenuItem).setSwitchEnabled(guiPolicyItem.getPolicyItem().isActive());
        }
    }

    public void setMenuItemStatusText(GuiPasswordPolicyItemOptions item, int newVal) {
        // newVal indexes the array of option labels. A value outside the array throws
        // ArrayIndexOutOfBoundsException.
        String label = GuiResources.getString(item.getOptionsLabelsTextIds()[newVal]);
        // A formatter id of -1 marks an item with no formatter string, so its plain label is
        // shown.
        if (item.getStatusFormatterTextId() != -1) {
            label = getFormattedMenuItemStatusText(item, label);
        }
        MenuItemStatusFragment miF = getMenuItemStatus(item.getMenuItemId());
        miF.setStatusText(label);
    }

    /**
     * Callback for option pickers. newVal is an index into the item's labels.
     */
    public interface OnOptionSelectedListener {
        void onOptionSelected(int newVal, GuiPasswordPolicyItemOptions item);
    }

    /**
     * Callback for number pickers. It receives the chosen value and the item being edited.
     */
    public interface OnNumberSelectedListener {
        void onNumberSelected(int newVal, GuiPasswordPolicyItemNumber item);
    }
}
