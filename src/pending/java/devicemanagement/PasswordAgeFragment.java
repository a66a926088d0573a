/*
 * Password-age variant of the security-risk page: it keeps the base page setup, then swaps in the
 * password-age detail notice and marks the page suppressed.
 */
package devicemanagement;

import java.util.Set;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.framework.commands.CommandHelper;
import app.policy.PasswordPolicy;
import policyconfig.PolicySettings;
import resources.Strings;

public class PasswordAgeFragment extends SecurityRiskFragment {

    @Override
    public void onAttachToFragment(final PageFragment fragment) {
        super.onAttachToFragment(fragment);
        getFragment().setNoticeText(Strings.passwordAgeRiskDetail);
        getFragment().setSuppressed(true);
    }

    @Override
    public boolean isPasswordLevelHidden() {
        // The level counts as hidden when the set from the last REPORTED_POLICIES event lacks the
        // max-age policy; the inherited refreshIfStale then calls refreshRequirements.
        return !((Set) CommandHelper.getLastEventData(PolicySettings.REPORTED_POLICIES)).contains(PasswordPolicy.PASSWORD_POLICY_MAX_PASSWORD_AGE);
    }

}
