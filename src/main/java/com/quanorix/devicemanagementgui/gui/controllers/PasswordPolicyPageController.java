/*
 * Main password policy page: minimum length plus four option items (security level, failed
 * attempts before wipe, maximum password age, lock timeout), with an entry leading to
 * ComplexPasswordPolicyPageController. On top of the base controller, it shows or hides the
 * minimum-length and complex entries based on the Android version and the stored security level.
 * It also holds back enabling the wipe-after-failed-attempts policy until the user confirms a
 * factory reset dialog.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import android.app.admin.DevicePolicyManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.SimpleClickFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementcore.common.HelpDeviceManagement;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemNumber;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemOptions;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.devicemanagementgui.gui.fragments.PasswordPolicyPageBaseFragment;
import com.quanorix.devicemanagementgui.gui.fragments.PasswordPolicyPageFragment;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("PasswordPolicyMain")
public class PasswordPolicyPageController extends PasswordPolicyBaseController {

    public final List<IGuiPasswordPolicyItem> m_guiPolicyItems = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so the fragment is given the list while
     * it is still empty, and the items are added to that same list object afterwards.
     */
    public PasswordPolicyPageFragment m_fragment = new PasswordPolicyPageFragment(m_guiPolicyItems);

    public PasswordPolicyPageController() {
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_MIN_LENGTH);
        m_guiPolicyItems.add(GuiPasswordPolicyItemOptions.PASSWORD_SECURITY_LEVEL);
        m_guiPolicyItems.add(GuiPasswordPolicyItemOptions.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE);
        m_guiPolicyItems.add(GuiPasswordPolicyItemOptions.PASSWORD_POLICY_MAX_PASSWORD_AGE);
        m_guiPolicyItems.add(GuiPasswordPolicyItemOptions.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT);
    }

    @Override
    public int getHeaderStringId() {
        return R.string.page_header_password_policy_settings;
    }

    @Override
    public PasswordPolicyPageBaseFragment getBasePasswordFragment() {
        return m_fragment;
    }

    @Override
    public List<IGuiPasswordPolicyItem> getGuiPolicyItems() {
        return m_guiPolicyItems;
    }

    @NonNull
    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(@NonNull PageFragment attachFragment) {
        super.onAttachToFragment(attachFragment);

        setHelpPage(HelpDeviceManagement.SCREEN_LOCK_POLICY);
        setPageStatus(ItemStatus.NORMAL);

        // On Android 10 (API 29, Q) and later, both the minimum-length and complex entries are
        // hidden; below it, the complex entry is shown only when the stored security level is
        // PASSWORD_QUALITY_COMPLEX.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            showHidePasswordMinLengthMenuItem(false);
            showHideComplexSettingsMenuItem(false);
        } else {
            showHideComplexSettingsMenuItem(isComplexPasswordSecurityLevelSet());
        }
    }

    @Override
    public void onFragmentClick(int menuItemId) {
        // The base call handles policy item ids; the complex-settings entry is not in the item
        // list, so it is matched here.
        super.onFragmentClick(menuItemId);
        if (menuItemId == R.id.menu_item_complex_password_policy) {
            navigateToSubPage(ComplexPasswordPolicyPageController.class);
        }
    }

    @Override
    public void onOptionForPolicyItemChanged(int optionId, GuiPasswordPolicyItemOptions item) {
        super.onOptionForPolicyItemChanged(optionId, item);
        // Visibility is recomputed only when the security level changes, with the same API check
        // as on attach, so choosing complex quality below Q reveals the complex entry.
        if (item.getPolicyItem() == PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL) {
            showHideComplexSettingsMenuItem(isComplexPasswordSecurityLevelSet() && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q);
        }
    }

    @Override
    public void onActivationForPolicyItemChanged(boolean isActive, IGuiPasswordPolicyItem item) {
        // Enabling wipe-after-failed-attempts is not sent yet; disabling it, or changing any other
        // item, goes straight to the base command.
        if (item.getPolicyItem() == PasswordPolicyItem.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE && isActive) {
            m_fragment.updateMenuItemSwitchEnabled(item);

            // The cast relies on this policy being listed as an options item in this page's list.
            GuiPasswordPolicyItemOptions itemOptions = (GuiPasswordPolicyItemOptions) item;
            showConfirmFactoryResetDialog(itemOptions);
        } else {
            super.onActivationForPolicyItemChanged(isActive, item);
        }
    }

    public final void showConfirmFactoryResetDialog(final GuiPasswordPolicyItemOptions policyItem) {
        SimpleClickFragment.OnFragmentClickListener onFragmentClickListener = new SimpleClickFragment.OnFragmentClickListener() {
            @Override
            public void onPremiumFeatureClick() {
                //not applied
            }

            @Override
            public void onFragmentClick(int buttonId) {
                // Only the enable button commits; any other button leaves the activation unsent.
                if (buttonId == CommonButtonBarButtons.BUTTON_ENABLE.getCode()) {
                    // Calling the super method directly sends the activation command without
                    // passing through this class's override, which would open the dialog again.
                    PasswordPolicyPageController.super.onActivationForPolicyItemChanged(true, policyItem);
                    m_fragment.updateMenuItemSwitchEnabled(policyItem);

                    updatePolicyItemsStatusTexts();
                }
            }
        };

        m_fragment.showConfirmFactoryResetDialog(onFragmentClickListener);
    }

    public final void showHidePasswordMinLengthMenuItem(boolean show) {
        m_fragment.setIsMenuItemVisible(R.id.menu_item_password_min_lenght, show);
    }

    public final void showHideComplexSettingsMenuItem(boolean show) {
        m_fragment.setIsMenuItemVisible(R.id.menu_item_complex_password_policy, show);
    }

    public final boolean isComplexPasswordSecurityLevelSet() {
        // Compares the stored security level setting with the platform constant
        // PASSWORD_QUALITY_COMPLEX.
        return PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue() == DevicePolicyManager.PASSWORD_QUALITY_COMPLEX;
    }
}
