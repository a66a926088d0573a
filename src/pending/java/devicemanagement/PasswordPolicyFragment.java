/*
 * Top-level password-policy page listing minimum length, security level, failed attempts before
 * wipe, maximum age and lock timeout, with dialogs and event sending left to
 * PasswordPolicyBaseFragment. It adds a confirmation step before the wipe-after-failed-attempts
 * rule is switched on. It also provides a link row to the PasswordPolicyListFragment rules
 * sub-page and unchecks the rules row whenever the security level changes.
 */
package devicemanagement;

import java.util.ArrayList;
import java.util.List;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.base3.MenuActions;
import app.policy.PasswordPolicy;
import policyconfig.HelpPages;
import policyitems.PolicyChoiceItem;
import policyitems.PolicyItem;
import policyitems.PolicyToggleItem;
import policylists.PasswordPolicyRuleListFragment;
import app.passwordpolicy.ui.PasswordRuleListFragment;
import presenters.ScreenPresenter;
import resources.Ids;
import resources.Strings;
import status.PageStatus;

public class PasswordPolicyFragment extends PasswordPolicyBaseFragment {
    public final List policyItems = new ArrayList<>();
    /**
     * Field initializers run before the constructor body, so this adapter is created while the
     * list is still empty and the five items are added afterwards.
     */
    public PasswordPolicyRuleListFragment policyAdapter = new PasswordPolicyRuleListFragment(policyItems);

    public PasswordPolicyFragment() {
        policyItems.add(PolicyToggleItem.PASSWORD_MIN_LENGTH);
        policyItems.add(PolicyChoiceItem.PASSWORD_SECURITY_LEVEL);
        policyItems.add(PolicyChoiceItem.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE);
        policyItems.add(PolicyChoiceItem.PASSWORD_POLICY_MAX_PASSWORD_AGE);
        policyItems.add(PolicyChoiceItem.PASSWORD_POLICY_DEVICE_LOCK_TIMEOUT);
    }

    @Override
    public void onAttachToFragment(final PageFragment fragment) {
        // Runs after the base attach has filled and bound the rows, then sets the help page and
        // normal status and unchecks both the input row and the rules row.
        super.onAttachToFragment(fragment);

        setPendingRequest(HelpPages.PASSWORD_POLICY);
        onPageStatusChanged(PageStatus.NORMAL);
        setInputBlocked(false);
        setToggleRowFlag(false);
    }

    @Override
    public void onAction(final int rowId) {
        // The base call handles dialog rows first; the rules row additionally opens the rules
        // sub-page.
        super.onAction(rowId);
        if (rowId == Ids.passwordRulesRow) {
            navigateToSubPage(PasswordPolicyListFragment.class);
        }
    }

    @Override
    public PasswordRuleListFragment getAdapter() {
        return policyAdapter;
    }

    @Override
    public List getItems() {
        return policyItems;
    }

    @Override
    public int getTitleRes() {
        return Strings.passwordPolicyTitle;
    }

    @Override
    public void onPolicyToggled(boolean isToggled, PolicyItem item) {
        // Switching the wipe rule on sends nothing yet: the row is updated and a confirmation
        // listener is installed. Switching it off, or changing any other policy, goes straight to
        // the base send.
        if (item.getPolicy() == PasswordPolicy.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE && isToggled) {
            policyAdapter.updateRowValue(item);
            showWipeConfirmation((PolicyChoiceItem) item);
        } else {
            super.onPolicyToggled(isToggled, item);
        }
    }

    @Override
    public void onChoiceSelected(int index, PolicyChoiceItem item) {
        super.onChoiceSelected(index, item);

        // A new security level unchecks the rules row.
        if (item.getPolicy() == PasswordPolicy.PASSWORD_POLICY_SECURITY_LEVEL) {
            setToggleRowFlag(false);
        }
    }

    public final void showWipeConfirmation(final PolicyChoiceItem item) {
        BaseFragment.ClickListener callbackListener = new BaseFragment.ClickListener() {
            @Override
            public void onAction(final int id) {
                // Calls the base onPolicyToggled directly rather than this override, so confirming
                // does not install the listener again; other action ids and onRestricted do
                // nothing.
                if (id == MenuActions.CONFIRM.getResolvedId()) {
                    // Confirmed: store the toggle without asking again
                    PasswordPolicyFragment.super.onPolicyToggled(true, item);

                    policyAdapter.updateRowValue(item);
                    refreshItems();
                }
            }

            @Override
            public void onRestricted() {
            }
        };
        policyAdapter.setCallbackListener(callbackListener);
    }

    /**
     * Both helpers only set the checked state of a fixed row id on the adapter.
     */
    public final void setToggleRowFlag(final boolean enabled) {
        policyAdapter.setToggleChecked(Ids.passwordRulesRow, enabled);
    }

    public final void setInputBlocked(final boolean enabled) {
        policyAdapter.setToggleChecked(Ids.policyInputRow, enabled);
    }

    @Override
    public ScreenPresenter getFragment() {
        return policyAdapter;
    }

}
