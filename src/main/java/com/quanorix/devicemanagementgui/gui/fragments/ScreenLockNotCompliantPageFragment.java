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

import java.util.Map;

/**
 * Lists what the screen lock must meet. Below API 29 it shows per-item policy values; from API 29
 * it shows text derived from a single complexity level.
 */
public class ScreenLockNotCompliantPageFragment extends PageContentFragment {

    public View m_view;

    public ScreenLockNotCompliantPageFragment() {
        setContentLayoutId(2131427528);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        m_view = view;
        RTLHelper.revertView(view.findViewById(2131231443));
    }

    public void refreshScreenLockRequirements(ScreenLockRequirements requirements) {
        // A null lock type throws NullPointerException at the switch. A type outside the three
        // cases leaves stringId at 0.
        setAllowedLockType(requirements.getMinimumLockType());
        Map<PasswordPolicyItem, Integer> passwordRequirements = requirements.getPasswordRequirements();
        for (GuiPasswordRequirement requirement : GuiPasswordRequirement.values()) {
            // Requirements absent from the map are hidden, so rows left over from an earlier
            // refresh do not stay visible.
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
        // Every row is hidden first. showRequirementsApi29 then reuses the label and dash views of
        // PWD_LENGTH, PWD_MIN_LETTERS and PWD_MIN_LOWER_CASE_LETTERS for its title and two lines.
        // Hiding them afterwards would blank the complexity text.
        for (GuiPasswordRequirement requirement : GuiPasswordRequirement.values()) {
            setRequirementInvisible(requirement);
        }
        showRequirementsApi29(minimumPasswordComplexity);
    }

    public final void setAllowedLockType(ScreenLockRequirements.LOCK_TYPE lockType) {
        int stringId = 0;
        switch (lockType) {
            case PATTERN:
                stringId = 2131560426;
                break;
            case PIN:
                stringId = 2131560427;
                break;
            case PASSWORD:
                stringId = 2131560425;
                break;
        }
        ((TextView) m_view.findViewById(2131231316)).setText(GuiResources.getText(stringId));
    }

    public final void setAllowedLockTypeVisibility(boolean isVisible) {
        m_view.findViewById(2131231317).setVisibility(isVisible ? View.VISIBLE : View.GONE);
        m_view.findViewById(2131231316).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setDescriptionVisible(boolean areMissingdigits) {
        m_view.findViewById(2131231014).setVisibility(areMissingdigits ? View.VISIBLE : View.GONE);
    }

    public void setHeaderWarningText(int stringId) {
        ((TextView) m_view.findViewById(2131231131)).setText(GuiResources.getString(stringId));
    }

    public final void setRequirementInvisible(GuiPasswordRequirement requirement) {
        m_view.findViewById(requirement.getDashId()).setVisibility(View.GONE);
        m_view.findViewById(requirement.getTextLabelId()).setVisibility(View.GONE);
    }

    public final void setRequirementVisible(GuiPasswordRequirement requirement, int requirementValue) {
        m_view.findViewById(requirement.getDashId()).setVisibility(View.VISIBLE);
        TextView title = (TextView) m_view.findViewById(requirement.getTextLabelId());
        title.setVisibility(View.VISIBLE);
        // The requirement text is formatted with the required value. For example, a minimum length
        // of 6 is shown with 6.
        title.setText(GuiResources.getText(requirement.getStringId(), requirementValue));
    }

    public final void showRequirementsApi29(int minimumPasswordComplexity) {
        int titleStringId;
        int firstRequirementStringId = 0;
        int secondRequirementStringId = 0;

        // LOW shows only a title. HIGH gets its own title and two lines. Any other value,
        // including medium, falls through to the third set.
        if (DevicePolicyManager.PASSWORD_COMPLEXITY_LOW == minimumPasswordComplexity) {
            titleStringId = 2131560426;
        } else {
            if (DevicePolicyManager.PASSWORD_COMPLEXITY_HIGH == minimumPasswordComplexity) {
                titleStringId = 2131560423;
                firstRequirementStringId = 2131560421;
                secondRequirementStringId = 2131560422;
            } else {
                titleStringId = 2131560418;
                firstRequirementStringId = 2131560416;
                secondRequirementStringId = 2131560417;
            }
        }

        TextView title = (TextView) m_view.findViewById(2131231323);
        TextView firstTitle = (TextView) m_view.findViewById(2131231315);
        TextView secondTitle = (TextView) m_view.findViewById(2131231319);

        m_view.findViewById(2131231322).setVisibility(View.VISIBLE);
        title.setText(GuiResources.getText(titleStringId));
        title.setVisibility(View.VISIBLE);

        // Lines whose id stays 0 keep the hidden state set by the caller, which is why LOW shows
        // just the title.
        if (0 != firstRequirementStringId) {
            m_view.findViewById(2131231314).setVisibility(View.VISIBLE);
            firstTitle.setText(GuiResources.getText(firstRequirementStringId));
            firstTitle.setVisibility(View.VISIBLE);
        }

        if (0 != secondRequirementStringId) {
            m_view.findViewById(2131231318).setVisibility(View.VISIBLE);
            secondTitle.setText(GuiResources.getText(secondRequirementStringId));
            secondTitle.setVisibility(View.VISIBLE);
        }

        // This extra text is set only when requirement lines are shown, so never for LOW.
        if (0 != firstRequirementStringId) {
            ViewUtils.setText(m_view, 2131231182, 2131560414);
        }
    }

    /**
     * Each constant pairs a policy item with text formatted by its required value, plus the label
     * and dash view ids for its row. The first three rows' views are also reused by the API 29
     * display.
     */
    public enum GuiPasswordRequirement {
        PWD_LENGTH(PasswordPolicyItem.PASSWORD_POLICY_MIN_LENGTH, 2131560433, 2131231323,
            2131231322),
        PWD_MIN_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_LETTERS, 2131560424,
            2131231315, 2131231314),
        PWD_MIN_LOWER_CASE_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_LOWER_CASE_LETTERS, 2131560428,
            2131231319, 2131231318),
        PWD_MIN_UPPER_CASE_LETTERS(PasswordPolicyItem.PASSWORD_POLICY_MIN_UPPER_CASE_LETTERS, 2131560431,
            2131231327, 2131231326),
        PWD_MIN_NUMERIC(PasswordPolicyItem.PASSWORD_POLICY_MIN_NUMERIC, 2131560429,
            2131231321, 2131231320),
        PWD_MIN_SYMBOLS(PasswordPolicyItem.PASSWORD_POLICY_MIN_SYMBOLS, 2131560430,
            2131231325, 2131231324);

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
