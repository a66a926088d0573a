/*
 * Rules sub-page reached from the password-policy page, listing the minimum counts for letters,
 * lower-case letters, upper-case letters, digits and symbols. All row binding, pickers and event
 * sending come from PasswordPolicyBaseFragment.
 */
package devicemanagement;

import com.quanorix.app.endpointsecurity.R;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import policyitems.PolicyToggleItem;
import app.passwordpolicy.ui.PasswordRuleListFragment;
import presenters.ScreenPresenter;
import resources.Strings;
import status.PageStatus;

public class PasswordPolicyListFragment extends PasswordPolicyBaseFragment {
    public final PasswordRuleListFragment policyAdapter;
    public final List passwordPolicies = new ArrayList<>();

    public PasswordPolicyListFragment() {
        passwordPolicies.add(PolicyToggleItem.PASSWORD_POLICY_MIN_LETTERS);
        passwordPolicies.add(PolicyToggleItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS);
        passwordPolicies.add(PolicyToggleItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS);
        passwordPolicies.add(PolicyToggleItem.PASSWORD_POLICY_MIN_NUMERIC);
        passwordPolicies.add(PolicyToggleItem.PASSWORD_POLICY_MIN_SYMBOLS);
        // The final adapter is built only after all five rules are in the list, using the
        // password_rule_list layout.
        policyAdapter = new PasswordRuleListFragment(passwordPolicies, R.layout.password_rule_list);
    }

    @Override
    public void onAttachToFragment(final PageFragment fragment) {
        super.onAttachToFragment(fragment);
        // Runs after the base attach has filled and bound the rows, and sets the page status to
        // UNDEFINED.
        onPageStatusChanged(PageStatus.UNDEFINED);
    }

    @Override
    public PasswordRuleListFragment getAdapter() {
        return policyAdapter;
    }

    @Override
    public List getItems() {
        return passwordPolicies;
    }

    @Override
    public int getTitleRes() {
        return Strings.passwordRulesTitle;
    }

    @Override
    public ScreenPresenter getFragment() {
        return policyAdapter;
    }
}
