/*
 * Adapts the not-compliant screen lock page to an expired code. It keeps the parent's header,
 * resolve button, status and requirement texts, then sets an expiry warning and shows the
 * description. Here compliance only means that the maximum-password-age issue is missing from the
 * last reported policy issues, so the inherited onForeground leaves the page once that issue
 * clears.
 */
package com.quanorix.devicemanagementgui.gui.controllers;

import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.devicemanagementcore.common.GuiEventCode;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementgui.R;
import com.quanorix.framework.commands.CommandHelper;

/**
 * Page that shows when the code for screen lock has expired.
 */
@AnalyticsName("ScreenLockExpiredPageController")
public class ScreenLockExpiredPageController extends ScreenLockNotCompliantPageController {

    @Override
    public boolean isPasswordInCompliance() {
        // This replaces the parent's check, which looks for the security-level issue instead.
        return !CommandHelper.getLastEventData(GuiEventCode.DEVICE_MANAGEMENT_PASSWORD_POLICY_ISSUES_CHANGED).contains(PasswordPolicyItem.PASSWORD_POLICY_MAX_PASSWORD_AGE);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // This runs after super, which has already attached and filled the shared fragment.
        getFragment().setHeaderWarningText(R.string.screen_lock_expired_warning);
        getFragment().setDescriptionVisible(true);
    }
}
