/*
 * Page showing the password security-level risk. On attach it titles the page, adds the shared
 * action item, shows the current level and sets SECURITY_RISK status. Tapping the action opens the
 * security page for the mapped level, and a stale refresh reloads the requirements when the level
 * policy is hidden. Subclasses can change the hidden check, as PasswordAgeFragment does.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.controllers.PageController;

import java.util.Set;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.framework.commands.CommandHelper;
import launcher.SecurityPageLauncher;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.policy.PasswordPolicy;
import policyconfig.PolicySettings;
import app.security.SecurityLevelMapper;
import app.passwordpolicy.ui.PasswordRequirementsFragment;
import resources.Strings;
import status.PageStatus;

public class SecurityRiskFragment extends PageController {

    /**
     * Static, so every instance and subclass shares this one menu item, and onAction compares row
     * ids against its resolved id.
     */
    public static final MenuItem securityRiskAction = MenuItemFactory.createItem(0, Strings.passwordLevelRiskAction);

    public PasswordRequirementsFragment securityRiskAdapter = new PasswordRequirementsFragment();

    @Override
    public void onAttachToFragment(final PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setTitleRes(Strings.passwordLevelRiskPageTitle);
        onItemChanged(null, securityRiskAction);
        applyLevelState();

        onPageStatusChanged(PageStatus.SECURITY_RISK);
    }

    @Override
    public void refreshIfStale() {
        super.refreshIfStale();

        // The requirements reload only when the checked policy is missing from the last reported
        // set.
        if (isPasswordLevelHidden()) {
            refreshRequirements();
        }
    }

    @Override
    public void onAction(int rowId) {
        super.onAction(rowId);

        if (rowId == securityRiskAction.getResolvedId()) {
            final int securityLevel = getSecurityLevel();
            SecurityPageLauncher.openSecurityPage(securityLevel);
        }
    }

    @Override
    public PasswordRequirementsFragment getFragment() {
        return securityRiskAdapter;
    }

    /**
     * Reads the security-level policy minimum and converts it with SecurityLevelMapper; both the
     * displayed level and the launched page use this value.
     */
    public final int getSecurityLevel() {
        final int minimum = PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL.getMinimum();
        final int securityLevel = SecurityLevelMapper.mapSecurityLevel(minimum);

        return securityLevel;
    }

    public boolean isPasswordLevelHidden() {
        return !((Set) CommandHelper.getLastEventData(PolicySettings.REPORTED_POLICIES)).contains(PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL);
    }

    public final void applyLevelState() {
        securityRiskAdapter.showLevel(getSecurityLevel());
    }

}
