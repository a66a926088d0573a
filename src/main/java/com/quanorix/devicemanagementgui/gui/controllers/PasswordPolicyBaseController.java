/*
 * Shared logic for password policy pages: subclasses supply a header string, a
 * PasswordPolicyPageBaseFragment and the list of policy items, and this class routes the
 * fragment's click and switch callbacks back to itself. A click on an item opens a number picker
 * or an options list. The chosen value, or a switch change, is sent as a device management
 * command, and then every item's status text is redrawn from the stored settings. Options are
 * shown by their index in the item's supported-values array, so getIdOfOption and
 * onOptionForPolicyItemChanged convert between index and value.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.controls.fragments.MenuItemStatusSwitchFragment;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithActiveFlag;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyWithValue;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemNumber;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemOptions;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.devicemanagementgui.gui.fragments.PasswordPolicyPageBaseFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.List;

public abstract class PasswordPolicyBaseController extends PageController implements MenuItemStatusSwitchFragment.OnMenuSwitchToggledListener {

    @Override
    public void onAttachToFragment(@NonNull PageFragment attachFragment) {
        super.onAttachToFragment(attachFragment);

        setHeader(getHeaderStringId());

        // Listeners are registered on each attach, after the base attach, so clicks and toggles
        // reach this controller's overrides.
        getBasePasswordFragment().setMenuClickListener(this);
        getBasePasswordFragment().setMenuSwitchListener(this);

        updatePolicyItemsStatusTexts();
    }

    @Override
    public void onFragmentClick(int menuItemId) {
        // The first matching number or options item opens its popup and ends the search; a match
        // of any other type is skipped, and no match does nothing.
        for (IGuiPasswordPolicyItem item : getGuiPolicyItems()) {
            if (item.getMenuItemId() != menuItemId) {
                continue;
            }

            if (item instanceof GuiPasswordPolicyItemNumber) {
                showNumberPopUp((GuiPasswordPolicyItemNumber) item);
                return;
            } else if (item instanceof GuiPasswordPolicyItemOptions) {
                showOptionsPopUp((GuiPasswordPolicyItemOptions) item);
                return;
            }
        }
    }

    @Override
    public void onMenuSwitchToggled(MenuItemStatusSwitchFragment fragment) {
        int switchedMenuId = fragment.getMenuId();
        // Unlike the click loop, this loop does not stop at a match, so every item sharing the
        // menu id gets the activation change.
        for (IGuiPasswordPolicyItem item : getGuiPolicyItems()) {
            if (item.getMenuItemId() == switchedMenuId) {
                onActivationForPolicyItemChanged(fragment.getSwitchEnabled(), item);
            }
        }
    }

    /**
     * Number items show their raw setting value, while options items show the index of their value
     * among the supported values; for example, value 8 among {0, 4, 8} is shown as 2.
     */
    public void updatePolicyItemsStatusTexts() {
        for (IGuiPasswordPolicyItem item : getGuiPolicyItems()) {
            if (item instanceof GuiPasswordPolicyItemNumber) {
                GuiPasswordPolicyItemNumber passwordItemNumber = (GuiPasswordPolicyItemNumber) item;
                getBasePasswordFragment().setMenuItemStatusText(passwordItemNumber, passwordItemNumber.getPolicyItem().getSettingValue());
            } else if (item instanceof GuiPasswordPolicyItemOptions) {
                GuiPasswordPolicyItemOptions passwordItemOptions = (GuiPasswordPolicyItemOptions) item;
                getBasePasswordFragment().setMenuItemStatusText(passwordItemOptions, getIdOfOption(passwordItemOptions.getPolicyItem()));
            }
        }
    }

    public void onOptionForPolicyItemChanged(int optionId, GuiPasswordPolicyItemOptions item) {
        // optionId must index the supported values; for example, option 1 of {0, 4, 8} sends 4,
        // and an index past the end throws ArrayIndexOutOfBoundsException before any command is
        // sent.
        int newValue = item.getPolicyItem().getRange().getSupportedValues()[optionId];
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM, new PasswordPolicyWithValue(item.getPolicyItem(), newValue));

        // Status texts are redrawn after each change so the list reflects the value just sent.
        updatePolicyItemsStatusTexts();
    }

    public void onActivationForPolicyItemChanged(boolean isActive, IGuiPasswordPolicyItem item) {
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_ACTIVATE_PASSWORD_POLICY_ITEM, new PasswordPolicyWithActiveFlag(item.getPolicyItem(), isActive));

        updatePolicyItemsStatusTexts();
    }

    public void onValueForPolicyItemChanged(int newValue, GuiPasswordPolicyItemNumber numberItem) {
        CommandHelper.send(CmdCode.DEVICE_MANAGEMENT_UPDATE_PASSWORD_POLICY_ITEM, new PasswordPolicyWithValue(numberItem.getPolicyItem(), newValue));

        updatePolicyItemsStatusTexts();
    }

    public final void showNumberPopUp(GuiPasswordPolicyItemNumber item) {
        // Items whose range supports a disabled value get the picker variant that offers it; both
        // variants report back through onValueForPolicyItemChanged.
        if (item.getPolicyItem().getRange().isDisabledValueSupported()) {
            showNumberPopUpWithDisabledValue(item);
        } else {
            showNumberPopUpWithoutDisabledValue(item);
        }
    }

    public final void showNumberPopUpWithDisabledValue(final GuiPasswordPolicyItemNumber item) {
        getBasePasswordFragment().showNumberPickerPopUpWithDisabledValue(item, new PasswordPolicyPageBaseFragment.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int number, GuiPasswordPolicyItemNumber item) {
                onValueForPolicyItemChanged(number, item);
            }
        });
    }

    public final void showNumberPopUpWithoutDisabledValue(final GuiPasswordPolicyItemNumber item) {
        getBasePasswordFragment().showNumberPickerPopUp(item, new PasswordPolicyPageBaseFragment.OnNumberSelectedListener() {
            @Override
            public void onNumberSelected(int number, GuiPasswordPolicyItemNumber item) {
                onValueForPolicyItemChanged(number, item);
            }
        });
    }

    public final void showOptionsPopUp(final GuiPasswordPolicyItemOptions item) {
        // The index of the current value preselects the matching option in the popup.
        int selectedOption = getIdOfOption(item.getPolicyItem());
        getBasePasswordFragment().showOptionsPopUp(item, selectedOption, new PasswordPolicyPageBaseFragment.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int optionId, GuiPasswordPolicyItemOptions item) {
                onOptionForPolicyItemChanged(optionId, item);
            }
        });
    }

    /**
     * Linear search for the stored value in the supported values: the first match wins, and a
     * value missing from the array yields 0, so the first option is then shown as selected.
     */
    public final int getIdOfOption(PasswordPolicyItem policyItem) {
        int policyItemValue = policyItem.getSettingValue();
        int[] supportedValues = policyItem.getRange().getSupportedValues();

        int id = 0;
        for (int i = 0; i < supportedValues.length; i++) {
            if (supportedValues[i] == policyItemValue) {
                id = i;
                break;
            }
        }

        return id;
    }

    /**
     * Subclasses return the header string id, the fragment and the item list; the list is read on
     * every click, toggle and status refresh.
     */
    @StringRes
    public abstract int getHeaderStringId();
    public abstract PasswordPolicyPageBaseFragment getBasePasswordFragment();
    public abstract List<IGuiPasswordPolicyItem> getGuiPolicyItems();
}
