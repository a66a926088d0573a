/*
 * Controls the page shown while the device screen lock fails the password policy. On attach it
 * sets the header, a resolve button and the security-risk status, and fills the requirement list
 * of its ScreenLockNotCompliantPageFragment. Each time it returns to the foreground, it leaves the
 * page if isPasswordInCompliance reports that the matching issue is gone. The resolve button opens
 * the system screen for setting the lock, and on API 29 and above it passes the required
 * complexity. Subclasses change what counts as compliance by overriding isPasswordInCompliance.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import android.os.Build;

import com.quanorix.commongui.androidapi.SystemSettingsGUI;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementcore.common.CmdCode;
import com.quanorix.devicemanagementcore.common.GuiEventCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.ScreenLockRequirements;
import com.quanorix.devicemanagementcore.core.helpers.PasswordComplexityApi29Mapper;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.devicemanagementgui.gui.fragments.ScreenLockNotCompliantPageFragment;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Display requirements for screen lock
 */
@AnalyticsName("ScreenLockOutOfCompliancePage")
public class ScreenLockNotCompliantPageController extends PageController {

    /**
     * The button has action code 0, and onFragmentClick matches clicks against this code, so any
     * other button on this page needs a different code.
     */
    public static final ActionButton RESOLVE_BUTTON = ActionButtonFactory.createButton(0, R.string.screen_lock_set_new);

    /**
     * One instance is created per controller and returned by getFragment, so subclasses and
     * refreshNotCompliantTexts all work on the same fragment.
     */
    public ScreenLockNotCompliantPageFragment m_fragment = new ScreenLockNotCompliantPageFragment();

    public boolean isPasswordInCompliance() {
        // Reads the data last posted with the policy-issues-changed event. The password counts as
        // compliant when the security-level issue is not in that data.
        return !CommandHelper.getLastEventData(GuiEventCode.DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED).contains(PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.screen_lock_not_compliant);
        // The first button argument is null, so RESOLVE_BUTTON is the only button given.
        showBottomBarButtons(null, RESOLVE_BUTTON);
        refreshNotCompliantTexts();
        setPageStatus(ItemStatus.SECURITY_RISK);
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // Leave the page once the password complies with the policy
        if (isPasswordInCompliance()) {
            navigateBack();
        }
    }

    @Override
    public void onFragmentClick(int actionId) {
        super.onFragmentClick(actionId);

        if (actionId == RESOLVE_BUTTON.getCode()) {
            // Q is API level 29. From Q on, the settings screen is opened with a complexity level,
            // and below it the overload without arguments is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                SystemSettingsGUI.navigateToSetScreenLockScreen(getRequiredPasswordComplexity());
            } else {
                SystemSettingsGUI.navigateToSetScreenLockScreen();
            }
        }
    }

    public final void refreshNotCompliantTexts() {
        // Uses the same API split as onFragmentClick. From Q on, the fragment shows
        // complexity-based requirements. Below Q, it shows the requirements returned by the
        // get-screen-lock-requirements command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            m_fragment.refreshScreenLockRequirementsApi29(getRequiredPasswordComplexity());
        } else {
            ScreenLockRequirements requirements = CommandHelper.send(
                CmdCode.DEVICE_MANAGEMENT_GET_SCREEN_LOCK_REQUIREMENTS).getResult();
            m_fragment.refreshScreenLockRequirements(requirements);
        }
    }

    public final int getRequiredPasswordComplexity() {
        // The policy's security-level setting is mapped to a complexity value. Both the settings
        // screen and the requirement texts use this mapping, so they agree.
        int requiredSecurityLevel = PasswordPolicyItem.PASSWORD_POLICY_SECURITY_LEVEL.getSettingValue();
        return PasswordComplexityApi29Mapper.mapToApi29PasswordComplexity(requiredSecurityLevel);
    }

    @Override
    public ScreenLockNotCompliantPageFragment getFragment() {
        return m_fragment;
    }

}
