/*
 * Lists five minimum-character-count policies (letters, lower case, upper case, digits, symbols)
 * as number items and hands them to a PasswordPolicyPageBaseFragment built from the complex-policy
 * layout. PasswordPolicyBaseController drives the page through the three overrides below, reading
 * the header id, the fragment and the item list from them. Every item here is a
 * GuiPasswordPolicyItemNumber, so each click opens a number picker whose result is sent as a
 * policy update.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import androidx.annotation.NonNull;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.devicemanagementgui.gui.common.GuiPasswordPolicyItemNumber;
import com.quanorix.devicemanagementgui.gui.common.IGuiPasswordPolicyItem;
import com.quanorix.devicemanagementgui.gui.fragments.PasswordPolicyPageBaseFragment;

import java.util.ArrayList;
import java.util.List;

@AnalyticsName("PasswordPolicyComplexSettings")
public class ComplexPasswordPolicyPageController extends PasswordPolicyBaseController {

    public final List<IGuiPasswordPolicyItem> m_guiPolicyItems = new ArrayList<>();
    public final PasswordPolicyPageBaseFragment m_fragment;

    /**
     * Items are added before the fragment is built, so the fragment receives the already filled
     * list.
     */
    public ComplexPasswordPolicyPageController() {
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_POLICY_MIN_LETTERS);
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS);
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS);
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_POLICY_MIN_NUMERIC);
        m_guiPolicyItems.add(GuiPasswordPolicyItemNumber.PASSWORD_POLICY_MIN_SYMBOLS);

        m_fragment = new PasswordPolicyPageBaseFragment(m_guiPolicyItems, R.layout.page_complex_password_policy);
    }

    @Override
    public int getHeaderStringId() {
        return R.string.page_header_complex_password_policy_settings;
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
    public void onAttachToFragment(PageFragment attachFragment) {
        // The base attach sets the header, registers listeners and refreshes status texts; the
        // page status is set to UNDEFINED only after that.
        super.onAttachToFragment(attachFragment);

        setPageStatus(ItemStatus.UNDEFINED);
    }
}
