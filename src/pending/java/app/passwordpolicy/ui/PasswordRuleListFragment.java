package app.passwordpolicy.ui;

import android.view.View;

import com.quanorix.commongui.androidapi.GuiResources;
import app.passwordpolicy.rules.ChoiceRule;
import app.passwordpolicy.rules.IntegerRule;
import app.passwordpolicy.rules.PolicyRule;
import app.policy.PasswordPolicy;
import app.usb.PermissionLevel;
import app.widget.ChoiceDialog;
import app.widget.InfoRowFragment;
import app.widget.LabelledPickerFragment;
import app.widget.SimplePickerFragment;
import app.widget.StatusRowFragment;
import app.widget.ToggleRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one settings row per PolicyRule and opens pickers and dialogs over the container view for
 * editing them.
 */
public class PasswordRuleListFragment extends CompositeFragment {
    /**
     * Every element must be a PolicyRule; onViewCreated casts each one.
     */
    public List entries;
    /**
     * Set in onViewCreated; rows, pickers and dialogs all depend on it, so they only work once the
     * view exists.
     */
    public View containerView;

    /**
     * Constructs <code>PasswordRuleListFragment</code> object.
     * 
     * @param entries rows to be shown, each a {@link PolicyRule}
     * @param resId layout resource
     */
    public PasswordRuleListFragment(List entries, int resId) {
        setLayoutId(resId);
        this.entries = entries;
    }

    /**
     * Creates numeric/common label string based on policy rule
     *
     * @param policy password policy holding the value
     * @param value to be inserted into formatted string
     * @return correct label string for the given rule
     */
    public final String formatValue(ChoiceRule policy, String value) {
        String formattedString;
        // For this rule the passed value is not used; the label is built from the policy minimum
        // instead.
        if (policy == ChoiceRule.PASSWORD_POLICY_MAX_FAILED_ATTEMPTS_FOR_WIPE) {
            formattedString = GuiResources
                    .getString(policy.getValueFormatRes(), policy.getPolicy().getMinimum());
        } else {
            formattedString = GuiResources.getString(policy.getValueFormatRes(), value);
        }
        return formattedString;
    }

    /**
     * Adds a single settings row to the list and configures it according to {@link PolicyRule}
     * instance.
     * 
     * @param row setting row data
     */
    public final void addSettingRow(PolicyRule row) {
        // Rows get no icon (0) and are restricted to admin level.
        addChildWithAccess(containerView.findViewById(row.getViewId()), row.getTitleRes(), 0,
                PermissionLevel.ADMIN);

        StatusRowFragment fragment = findInfoChild(row.getViewId());
        fragment.setRootClickable(true);
        // Only toggle rows take their initial state from the policy; other rows keep their
        // defaults until a value is set.
        if (fragment instanceof ToggleRowFragment) {
            ToggleRowFragment toggle = (ToggleRowFragment) fragment;
            toggle.setToggled(row.getPolicy().isEnabled());
            toggle.setToggleFlags(false, true);
            toggle.setUncheckedTextRes(row.getAlternateTextRes());
        }
    }

    /**
     * Sets the state of the row with the given id
     * 
     * @param rowId view id of the row
     * @param isChecked new state
     */
    public void setToggleChecked(int rowId, boolean isChecked) {
        StatusRowFragment fragment = findInfoChild(rowId);
        // This changes whether the row is enabled, not its toggle state; updateRowValue changes
        // the toggle.
        fragment.setRowEnabled(isChecked);
    }

    /**
     * Sets a counting row to display the given count
     * 
     * @param row rule shown by the row
     * @param count value to display
     */
    public void setCountValue(IntegerRule row, int count) {
        String label;
        // The default count shows the rule's alternate text in place of a number. For example, if
        // the default is 0, a count of 0 shows that text and a count of 5 shows the formatted 5.
        if (row.getPolicy().getDefault() == count) {
            label = GuiResources.getString(row.getAlternateTextRes());
        } else {
            label = GuiResources.getString(row.getCountFormatRes(), count);
        }

        StatusRowFragment statusRow = findInfoChild(row.getViewId());
        statusRow.setStatusText(label);
    }

    /**
     * Sets text row to display the currently selected option from the options of the rule
     * 
     * @param rule rule shown by the row
     * @param optionIndex index of the selected option
     */
    public void setChoiceValue(ChoiceRule rule, int optionIndex) {
        // optionIndex must be within the rule's option array.
        String value = GuiResources.getString(rule.getOptionRes()[optionIndex]);

        // A format resource of -1 means the option text is shown as it is.
        if (rule.getValueFormatRes() != -1) {
            // apply the rule's format string
            value = formatValue(rule, value);
        }

        StatusRowFragment statusRow = findInfoChild(rule.getViewId());
        statusRow.setStatusText(value);
    }

    /**
     * Adds number picker with modified range based on the given {@code IntegerRule}
     * constraints.
     * 
     * @param row rule to pick the value for
     * @param listener receives the picked value
     */
    public void addNumberPicker(final IntegerRule row, final NumberSelectListener listener) {
        final PasswordPolicy policy = row.getPolicy();
        // The picker starts at the policy minimum and preselects the effective minimum.
        int rangeOffset = policy.getMinimum();
        int rangeMax = policy.getRange().getUpperBound();
        rangeMax = (rangeOffset < rangeMax) ? rangeOffset : rangeMax;

        SimplePickerFragment picker = new SimplePickerFragment(rangeOffset, rangeMax,
                policy.getEffectiveMinimum());
        picker.setPickListener(new SimplePickerFragment.PickListener() {
            @Override
            public void onValuePicked(int value) {
                // The rule is passed back with the value so one listener can serve several rows.
                listener.onNumberSelected(value, row);
            }
        });

        picker.showPicker(containerView, row.getDialogTitleRes());
    }

    /**
     * Adds labelled number picker with modified range based on the given {@code IntegerRule}
     * constraints.
     * 
     * @param row rule to pick the value for
     * @param listener receives the picked value
     */
    public void addRangePicker(final IntegerRule row, final NumberSelectListener listener) {
        final PasswordPolicy policy = row.getPolicy();
        int rangeOffset = policy.getMinimum();
        int rangeMax = policy.getRange().getUpperBound();

        rangeMax = (rangeOffset < rangeMax) ? rangeOffset : rangeMax;

        LabelledPickerFragment picker = new LabelledPickerFragment(rangeOffset, rangeMax,
                policy.getEffectiveMinimum(), policy.getDefault(), row.getAlternateTextRes());
        picker.setPickListener(new LabelledPickerFragment.PickListener() {
            @Override
            public void onValuePicked(int value) {
                listener.onNumberSelected(value, row);
            }
        });

        picker.showPicker(containerView, row.getDialogTitleRes());
    }

    /**
     * Adds choice picker including specified options to be picked and currently selected
     * option index.
     * 
     * @param rule rule whose options are offered
     * @param selectedOptionIndex current selected option index
     * @param listener receives the index of the picked option
     */
    public void addChoiceDialog(final ChoiceRule rule, int selectedOptionIndex,
            final ItemSelectListener listener) {
        ChoiceDialog dialog = new ChoiceDialog();
        final List names = new ArrayList();

        // Option texts follow the order of getOptionRes, so list positions match option indexes.
        for (int stringRes : rule.getOptionRes()) {
            names.add(GuiResources.getString(stringRes));
        }

        dialog.setItems(names);
        dialog.setSelectedIndex(selectedOptionIndex);
        dialog.setTitleRes(rule.getDialogTitleRes());

        dialog.setItemClickListener(new ChoiceDialog.ItemClickListener() {
            @Override
            public void onItemClick(int buttonId, Object clickedListItem) {
                handleChoice(buttonId, (String) clickedListItem);
            }

            public void handleChoice(int buttonId, String clickedItem) {
                // The index is found by text. Duplicate option texts map to the first match, and a
                // text not in the list gives -1.
                listener.onItemSelected(names.indexOf(clickedItem), rule);
            }
        });

        dialog.show(containerView);
    }

    /**
     * Refreshes the toggle state of the row shown for the given rule
     * 
     * @param row rule shown by the row
     */
    public void updateRowValue(PolicyRule row) {
        InfoRowFragment fragment = findInfoChild(row.getViewId());
        // Rows that are not toggles are left unchanged.
        if (fragment instanceof ToggleRowFragment) {
            ToggleRowFragment toggleRow = (ToggleRowFragment) fragment;
            toggleRow.setToggled(row.getPolicy().isEnabled());
        }
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Must be set before the loop, because addSettingRow finds each row through containerView.
        containerView = view;

        for (Object entry : entries) {
            addSettingRow((PolicyRule) entry);
        }
    }

    public interface NumberSelectListener {
        void onNumberSelected(int number, IntegerRule selectedRule);
    }

    public interface ItemSelectListener {
        void onItemSelected(int index, ChoiceRule selectedRule);
    }
}
