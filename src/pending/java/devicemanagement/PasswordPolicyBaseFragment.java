/*
 * Shared controller for pages that list password-policy rows, where subclasses supply the item
 * list, the adapter and the title. On attach it wires the adapter callbacks, writes current values
 * into the rows and binds switch or value rows to the configuration observer. Tapping a row opens
 * a picker or a choice dialog. Each selection or switch change is sent as a policy event through
 * CommandHelper and ends with refreshItems, so the rows show the policy's current value again.
 */
package devicemanagement;

import com.quanorix.commongui.gui.common.controllers.PageController;

import java.util.List;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.widget.ToggleRowFragment;
import com.quanorix.framework.commands.CommandHelper;
import guihelpers.RowItem;
import guihelpers.RowsBuilder;
import app.policy.PasswordPolicy;
import app.policy.PolicyToggle;
import app.policy.PolicyValue;
import policyconfig.PolicyEvents;
import policyitems.PolicyChoiceItem;
import policyitems.PolicyItem;
import policyitems.PolicyToggleItem;
import app.passwordpolicy.ui.PasswordRuleListFragment;
import app.policy.storage.ConfigurationSettingObserver;

public abstract class PasswordPolicyBaseFragment extends PageController implements ToggleRowFragment.ToggleListener {

    /**
     * Each item gets a row with its own id. Policies with an enabled flag become switch rows tied
     * to both value and flag, the rest become plain value rows. The builder is then registered as
     * a listener so later setting changes reach the rows.
     */
    private void bindItems() {
        final ConfigurationSettingObserver observer = getModule(ConfigurationSettingObserver.class);

        final RowsBuilder builder = new RowsBuilder(observer, getAdapter());
        for (PolicyItem item : (List<PolicyItem>) getItems()) {
            final PasswordPolicy policy = item.getPolicy();
            final RowItem row = new RowItem(item.getId(), true);

            if (policy.getEnabledFlag() != null) {
                builder.addSwitch(row, policy.getValue(), policy.getEnabledFlag());
            } else {
                builder.addValue(row, item.getPolicy().getValue());
            }
        }

        addListener(builder);
    }

    @Override
    public void onAttachToFragment(final PageFragment content) {
        super.onAttachToFragment(content);
        setTitleRes(getTitleRes());

        // Callback and navigator are set before the rows are filled; refreshItems then writes
        // current values and bindItems hooks the rows to the observer.
        getAdapter().setCallback(this);
        getAdapter().setNavigator(this);
        refreshItems();
        bindItems();
    }

    @Override
    public void onAction(final int rowId) {
        for (PolicyItem item : (List<PolicyItem>) getItems()) {

            if (item.getId() != rowId) {
                continue;
            }

            if (item instanceof PolicyToggleItem) {
                showToggleDialog((PolicyToggleItem) item);
                return;
            } else if (item instanceof PolicyChoiceItem) {
                showChoiceDialog((PolicyChoiceItem) item);
                return;
            }
        }
    }

    /**
     * Returns the position of the policy's current minimum inside its range values, or 0 when it
     * is absent. With values {3, 5, 10}, a minimum of 5 gives 1 and a minimum of 7 gives 0, so the
     * first option is preselected.
     */
    public final int indexOfPolicyValue(final PasswordPolicy policy) {
        final int value = policy.getMinimum();
        final int[] values = policy.getRange().getValues();

        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }

        return 0;
    }

    public void onPolicyToggled(boolean isToggled, PolicyItem item) {
        final PolicyToggle toggle = new PolicyToggle(item.getPolicy(), isToggled);
        CommandHelper.send(PolicyEvents.POLICY_TOGGLE_EVENT, toggle);

        refreshItems();
    }

    /**
     * Turns the chosen position into the actual range value before sending: index 2 over {3, 5,
     * 10} sends 10, and an index past the end throws ArrayIndexOutOfBoundsException.
     */
    public void onChoiceSelected(int index, PolicyChoiceItem item) {
        final int value = item.getPolicy().getRange().getValues()[index];
        final PolicyValue policyValue = new PolicyValue(item.getPolicy(), value);
        CommandHelper.send(PolicyEvents.POLICY_VALUE_EVENT, policyValue);

        refreshItems();
    }

    /**
     * Unlike onChoiceSelected, the picker's index itself is sent as the policy value, with no
     * range lookup.
     */
    public void onToggleSelected(int index, PolicyToggleItem item) {
        final PolicyValue policyValue = new PolicyValue(item.getPolicy(), index);
        CommandHelper.send(PolicyEvents.POLICY_VALUE_EVENT, policyValue);

        refreshItems();
    }

    /**
     * An editable range opens a range picker, any other range a number picker; both report back
     * through onToggleSelected.
     */
    public final void showToggleDialog(final PolicyToggleItem item) {
        if (item.getPolicy().getRange().isEditable()) {
            showToggleWithPassword(item);
        } else {
            showToggleWithoutPassword(item);
        }
    }

    public final void showToggleWithPassword(final PolicyToggleItem item) {
        getAdapter().addRangePicker(item, new PasswordRuleListFragment.NumberSelectListener() {
            @Override
            public void onNumberSelected(final int index, final PolicyToggleItem item) {
                onToggleSelected(index, item);
            }
        });
    }

    public final void showToggleWithoutPassword(final PolicyToggleItem item) {
        getAdapter().addNumberPicker(item, new PasswordRuleListFragment.NumberSelectListener() {
            @Override
            public void onNumberSelected(final int index, final PolicyToggleItem item) {
                onToggleSelected(index, item);
            }
        });
    }

    public final void showChoiceDialog(final PolicyChoiceItem item) {
        final int selectedIndex = indexOfPolicyValue(item.getPolicy());
        getAdapter().addChoiceDialog(item, selectedIndex, new PasswordRuleListFragment.ItemSelectListener() {
            @Override
            public void onItemChosen(final int index, final PolicyChoiceItem item) {
                onChoiceSelected(index, item);
            }
        });
    }

    /**
     * Toggle items show the policy minimum as a count, and choice items show the position from
     * indexOfPolicyValue; other item types are left alone.
     */
    public void refreshItems() {
        for (PolicyItem item : (List<PolicyItem>) getItems()) {
            if (item instanceof PolicyToggleItem) {
                final PolicyToggleItem toggle = (PolicyToggleItem) item;
                getAdapter().setCountValue(toggle, toggle.getPolicy().getMinimum());
            } else if (item instanceof PolicyChoiceItem) {
                final PolicyChoiceItem toggle = (PolicyChoiceItem) item;
                getAdapter().setChoiceValue(toggle, indexOfPolicyValue(toggle.getPolicy()));
            }
        }
    }

    @Override
    public void onToggled(final ToggleRowFragment fragment) {
        // Every item whose id equals the row's root id gets onPolicyToggled, so two items sharing
        // an id would each send an event.
        final int id = fragment.getRootId();

        for (PolicyItem item : (List<PolicyItem>) getItems()) {
            if (item.getId() == id) {
                onPolicyToggled(fragment.isToggled(), item);
            }
        }
    }

    /**
     * Each element of getItems is cast to PolicyItem when iterated, so any other element throws
     * ClassCastException.
     */
    public abstract PasswordRuleListFragment getAdapter();

    public abstract List getItems();

    public abstract int getTitleRes();

}
