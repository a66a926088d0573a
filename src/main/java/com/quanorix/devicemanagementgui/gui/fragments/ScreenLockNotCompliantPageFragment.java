/*
 * Shows the requirements that the screen lock has to meet, using one fixed set of rows. Below API
 * 29, the rows come from ScreenLockRequirements: each GuiPasswordRequirement row is shown only if
 * the requirement map holds its policy item, and the allowed lock type is shown too. From API 29,
 * the lock type is hidden, every row is cleared, and up to three rows are reused for a summary of
 * the complexity level. Every setter works through m_view, so bindToView must run first.
 */
package com.quanorix.devicemanagementgui.gui.fragments;

import android.app.admin.DevicePolicyManager;
import android.view.View;
import android.widget.TextView;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.devicemanagementcore.common.entities.PasswordPolicyItem;
import com.quanorix.devicemanagementcore.common.entities.ScreenLockRequirements;
import com.quanorix.devicemanagementgui.R;

import java.util.Map;

public class ScreenLockNotCompliantPageFragment extends PageContentFragment {

    public View m_view;

    public ScreenLockNotCompliantPageFragment() {
        setContentLayoutId(R.layout.device_management_page_screen_lock_not_compliant);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_view = view;
        // RTLHelper is applied once, at bind time, before any refresh fills the rows.
        RTLHelper.revertView(view.findViewById(R.id.screen_lock_requirements));
    }

    public void refreshScreenLockRequirements(ScreenLockRequirements requirements) {
        setAllowedLockType(requirements.getMinimumLockType());
        // Rows whose policy item is missing from the map are hidden, so an earlier refresh cannot
        // leave stale rows. For example, a map that only holds a minimum length of 8 shows one row
        // with 8 and hides the other five.
        Map<PasswordPolicyItem, Integer> passwordRequirements = requirements.getPasswordRequirements();
        for (GuiPasswordRequirement requirement : GuiPasswordRequirement.values()) {
            if (passwordRequirements.containsKey(requirement.getPasswordPolicyItem())) {
                setRequirementVisible(requirement, passwordRequirements.get(requirement.getPasswordPolicyItem()));
            } else {
                setRequirementInvisible(requirement);
            }
        }
    }

    public void refreshScreenLockRequirementsApi29(int minimumPasswordComplexity) {
        // Allowed lock type requirement is not shown on API level 29 and above
        setAllowedLockTypeVisibility(false);
        // Hiding all six rows first clears anything left by a refresh from before API 29.
        // showRequirementsApi29 then shows only the rows it needs.
        for (GuiPasswordRequirement requirement : GuiPasswordRequirement.values()) {
            setRequirementInvisible(requirement);
        }
        showRequirementsApi29(minimumPasswordComplexity);
    }

    public final void setAllowedLockType(ScreenLockRequirements.LOCK_TYPE lockType) {
        int stringId = 0;
        // PATTERN, PIN and PASSWORD each map to their own label. A null lockType makes this switch
        // throw NullPointerException.
        switch (lockType) {
            case PATTERN:
                stringId = R.string.lock_type_pattern;
                break;
            case PIN:
                stringId = R.string.lock_type_pin;
                break;
            case PASSWORD:
                stringId = R.string.lock_type_password;
                break;
        }
        ((TextView) m_view.findViewById(R.id.allowed_lock_type)).setText(GuiResources.getText(stringId));
    }

    public final void setAllowedLockTypeVisibility(boolean isVisible) {
        // The label and the value are hidden together with GONE, so they take up no space.
        m_view.findViewById(R.id.allowed_lock_type_label).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        m_view.findViewById(R.id.allowed_lock_type).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDescriptionVisible(boolean areMissingdigits) {
        // true shows the description view and false hides it with GONE.
        // ScreenLockExpiredPageController turns it on.
        m_view.findViewById(R.id.description).setVisibility(areMissingdigits ? View.VISIBLE : View.GONE);
    }

    public void setHeaderWarningText(int stringId) {
        ((TextView) m_view.findViewById(R.id.screen_lock_header_warning)).setText(GuiResources.getString(stringId));
    }

    public final void setRequirementInvisible(GuiPasswordRequirement requirement) {
        // Both the dash and the text are hidden, so the whole row disappears.
        m_view.findViewById(requirement.getDashId()).setVisibility(View.GONE);
        m_view.findViewById(requirement.getTextLabelId()).setVisibility(View.GONE);
    }

    public final void setRequirementVisible(GuiPasswordRequirement requirement, int requirementValue) {
        m_view.findViewById(requirement.getDashId()).setVisibility(View.VISIBLE);
        TextView title = (TextView) m_view.findViewById(requirement.getTextLabelId());
        title.setVisibility(View.VISIBLE);
        // The requirement's format string receives the value. For example, a minimum length of 8
        // is shown with 8.
        title.setText(GuiResources.getText(requirement.getStringId(), requirementValue));
    }

    /**
     * Reuses the length, letters and lower-case rows. Low complexity shows only a pattern title.
     * High shows its own title and two detail lines. Any other value gets the medium texts, also
     * with two detail lines.
     */
    public final void showRequirementsApi29(int minimumPasswordComplexity) {
        int titleStringId;
        int firstRequirementStringId = 0;
        int secondRequirementStringId = 0;

        // Low leaves both detail ids at 0, and the checks below use that to skip those rows.
        if (DevicePolicyManager.PASSWORD_COMPLEXITY_LOW == minimumPasswordComplexity) {
            titleStringId = R.string.lock_type_pattern;
        } else {
            if (DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH == minimumPasswordComplexity) {
                titleStringId = R.string.complexity_high;
                firstRequirementStringId = R.string.complexity_high_first;
                secondRequirementStringId = R.string.complexity_high_second;
            } else {
                // Any value that is neither low nor high, including PASSWORD_COMPLEXITY_NONE,
                // lands here.
                titleStringId = R.string.complexity_medium;
                firstRequirementStringId = R.string.complexity_medium_first;
                secondRequirementStringId = R.string.complexity_medium_second;
            }
        }

        TextView title = (TextView) m_view.findViewById(R.id.requirement_length);
        TextView firstTitle = (TextView) m_view.findViewById(R.id.requirement_letters);
        TextView secondTitle = (TextView) m_view.findViewById(R.id.requirement_lower_case);

        m_view.findViewById(R.id.requirement_length_dash).setVisibility(View.VISIBLE);
        title.setText(GuiResources.getText(titleStringId));
        title.setVisibility(View.VISIBLE);

        // A detail id of 0 means there is no detail text, so the row stays hidden as
        // refreshScreenLockRequirementsApi29 left it.
        if (0 != firstRequirementStringId) {
            m_view.findViewById(R.id.requirement_letters_dash).setVisibility(View.VISIBLE);
            firstTitle.setText(GuiResources.getText(firstRequirementStringId));
            firstTitle.setVisibility(View.VISIBLE);
        }

        if (0 != secondRequirementStringId) {
            m_view.findViewById(R.id.requirement_lower_case_dash).setVisibility(View.VISIBLE);
            secondTitle.setText(GuiResources.getText(secondRequirementStringId));
            secondTitle.setVisibility(View.VISIBLE);
        }

        // The note is set only when there are detail lines, which means never for low complexity.
        if (0 != firstRequirementStringId) {
            ViewUtils.setText(m_view, R.id.screen_lock_requirements_note, R.string.screen_lock_requirements_note);
        }
    }

    /**
     * Links each policy item to its format string and to the text and dash views of its row.
     * refreshScreenLockRequirements goes through values() in declaration order.
     */
    public enum GuiPasswordRequirement {
        PWD_LENGTH(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, R.string.requirement_length, R.id.requirement_length,
            R.id.requirement_length_dash),
        PWD_MIN_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS, R.string.requirement_letters,
            R.id.requirement_letters, R.id.requirement_letters_dash),
        PWD_MIN_LOWER_CASE_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, R.string.requirement_lower_case,
            R.id.requirement_lower_case, R.id.requirement_lower_case_dash),
        PWD_MIN_UPPER_CASE_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, R.string.requirement_upper_case,
            R.id.requirement_upper_case, R.id.requirement_upper_case_dash),
        PWD_MIN_NUMERIC(PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC, R.string.requirement_numeric,
            R.id.requirement_numeric, R.id.requirement_numeric_dash),
        PWD_MIN_SYMBOLS(PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS, R.string.requirement_symbols,
            R.id.requirement_symbols, R.id.requirement_symbols_dash);

        /**
         * Each field is set once by the constructor and read through its getter.
         */
        public PasswordPolicyItem m_passwordPolicyItem;
        public int m_stringId;
        public int m_textLabelId;
        public int m_dashId;

        GuiPasswordRequirement(PasswordPolicyItem passwordPolicyItem, int stringId, int textLabelId, int dashId) {
            m_passwordPolicyItem = passwordPolicyItem;
            m_stringId = stringId;
            m_textLabelId = textLabelId;
            m_dashId = dashId;
        }

        public PasswordPolicyItem getPasswordPolicyItem() {
            return m_passwordPolicyItem;
        }

        public int getStringId() {
            return m_stringId;
        }

        public int getTextLabelId() {
            return m_textLabelId;
        }

        public int getDashId() {
            return m_dashId;
        }
    }

}
