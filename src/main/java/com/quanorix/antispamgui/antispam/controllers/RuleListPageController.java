/*
 * Shows the rules of one owner type (user or admin) and routes list actions to the rule edit page.
 * m_ownerType is the shared state: it decides which list reloadRuleList loads, which button
 * variants appear, and which owner is passed in the edit-page parameters. Edit and pick navigate
 * with the selected rule's index among all listed items, and add navigates with the new-rule
 * index. Delete removes each selected rule through ICallFilterUIApi and then reloads the list.
 */
package com.quanorix.antispamgui.antispam.controllers;

import com.quanorix.antispam.R;
import com.quanorix.antispamcore.common.CmdCode;
import com.quanorix.antispamcore.common.HelpAntispam;
import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.antispamcore.core.modules.ICallFilterUIApi;
import com.quanorix.antispamgui.antispam.fragments.RuleListPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedList;
import java.util.List;

@AnalyticsName("Antispam rules")
public class RuleListPageController extends ListPageController<AntispamRule> implements ListPageController.OnItemPickedListener<AntispamRule> {
    public RuleListPageFragment m_fragment = new RuleListPageFragment();
    /**
     * Starts as USER. onAttachToFragment switches it to ADMIN in user/admin mode when admin
     * authorization is not required, and the value is saved and restored with the page state.
     */
    public AntispamRule.OwnerType m_ownerType = AntispamRule.OwnerType.USER;

    @Override
    public List<ActionButton> getActionButtons(int position) {
        if (position == 1) {
            return m_ownerType == AntispamRule.OwnerType.ADMIN
                    ? ActionButtonFactory.appendButtons(null, CommonActionButtons.ADMIN_EDIT_BUTTON, CommonActionButtons.ADMIN_DELETE_BUTTON)
                    : ActionButtonFactory.appendButtons(null, CommonActionButtons.EDIT_BUTTON, CommonActionButtons.DELETE_BUTTON);
        } else if (position > 1) {
            return ActionButtonFactory.appendButtons(
                    null,
                    m_ownerType == AntispamRule.OwnerType.ADMIN
                            ? CommonActionButtons.ADMIN_DELETE_BUTTON
                            : CommonActionButtons.DELETE_BUTTON);
        } else {
            return null;
        }
    }

    @Override
    public List<ActionButton> getFixedActionButtons() {
        return ActionButtonFactory.appendButtons(super.getFixedActionButtons(),
                m_ownerType == AntispamRule.OwnerType.ADMIN ? CommonActionButtons.ADMIN_ADD_RULE_BUTTON : CommonActionButtons.ADD_RULE_BUTTON);
    }

    /**
     * Uses the first selected rule. Its index in getAllItems lines up with the edit page's
     * m_rulesList because both come from ANTISPAM_GET_RULES for the same owner.
     */
    public final StateWriter<ControllerStateKey> getSelectedRuleParams() {
        AntispamRule selectedRule = m_fragment.getListViewFragment().getSelectedItems().getFirst();
        int ruleIndex = m_fragment.getListViewFragment().getAllItems().indexOf(selectedRule);

        return RuleEditPageController.createParamsForRule(ruleIndex, m_ownerType);
    }

    @Override
    public void onAction(int actionCode) {
        if (actionCode == CommonActionButtons.ADD_RULE_BUTTON.getCode()
        || actionCode == CommonActionButtons.ADMIN_ADD_RULE_BUTTON.getCode()) {
            navigateToSubPage(RuleEditPageController.class, RuleEditPageController.createNewEmptyRuleParams(m_ownerType));
        } else if (actionCode == CommonActionButtons.DELETE_BUTTON.getCode()
                || actionCode == CommonActionButtons.ADMIN_DELETE_BUTTON.getCode()) {
            // Each selected rule is deleted on its own, and the list is reloaded once afterwards.
            for (AntispamRule antispamRule : m_fragment.getListViewFragment().getSelectedItems()) {
                getModule(ICallFilterUIApi.class).deleteRule(antispamRule);
            }
            reloadRuleList();
        } else if (actionCode == CommonActionButtons.EDIT_BUTTON.getCode()
        || actionCode == CommonActionButtons.ADMIN_EDIT_BUTTON.getCode()) {
            navigateToSubPage(RuleEditPageController.class, getSelectedRuleParams());
        } else {
            super.onAction(actionCode);
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        // The list view and pick listener are registered first, and the owner type is settled
        // last. switchOwnerType is then called with force set, so the list loads even when the
        // owner did not change.
        super.onAttachToFragment(fragment);

        if (CommonProductConfig.getInstance().ANTISPAM_USER_AND_ADMIN_MODE_ENABLED) {
            m_fragment.showRulesOwnerBar();
            m_fragment.showAdminRulesEmptyListNote();
        }

        List groups = CommandHelper.send(CmdCode.ANTISPAM_GET_CONTACT_GROUPS).getResult();
        m_fragment.setContactGroups(groups);
        setListViewFragment(m_fragment.getListViewFragment());
        setOnItemPickedListener(this);
        m_fragment.setOnFragmentClickListener(this);
        setHelpPage(HelpAntispam.RULES);
        setHeader(R.string.menu_rule_list);

        if (CommonProductConfig.getInstance().ANTISPAM_USER_AND_ADMIN_MODE_ENABLED && !isAuthorizationRequired(AccessRight.ADMIN)) {
            m_ownerType = AntispamRule.OwnerType.ADMIN;
        }

        switchOwnerType(m_ownerType, true);
        getPageFrameFragment().setRightButtonEnabled(true);
    }

    @Override
    public void onFragmentClick(int clickId) {
        if (clickId == R.id.user_defined_button) {
            switchOwnerType(AntispamRule.OwnerType.USER, false);
        } else if (clickId == R.id.admin_defined_button) {
            switchOwnerType(AntispamRule.OwnerType.ADMIN, false);
        } else if (clickId == CommonActionButtons.ADD_RULE_BUTTON.getCode()) {
            onAction(clickId);
        }

        super.onFragmentClick(clickId);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> reader) {
        super.onRestoreState(reader);
        m_ownerType = reader.readEnum(ControllerStateKey.RULE_OWNER, AntispamRule.OwnerType.class);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> writer) {
        super.onSaveState(writer);
        writer.writeEnum(ControllerStateKey.RULE_OWNER, m_ownerType);
    }

    /**
     * Replaces all items with a fresh query for the current owner and then resets the action
     * buttons.
     */
    public final void reloadRuleList() {
        LinkedList<AntispamRule> rulesList = (LinkedList<AntispamRule>) CommandHelper.send(
                CmdCode.ANTISPAM_GET_RULES,
                m_ownerType).getResult();

        m_fragment.getListViewFragment().setItems(rulesList);
        resetActionButtons();
    }

    /**
     * Without force, switching to the owner that is already active returns early. With force, the
     * fragment selection, the list and the bottom add button are refreshed even for the same
     * owner.
     */
    public final void switchOwnerType(AntispamRule.OwnerType ownerType, boolean force) {
        if (!force && ownerType == m_ownerType) {
            return;
        }

        switch (ownerType) {
            case USER:
                m_ownerType = AntispamRule.OwnerType.USER;
                m_fragment.selectUserDefinedRulesButton();
                break;
            case ADMIN:
                m_ownerType = AntispamRule.OwnerType.ADMIN;
                m_fragment.selectAdminDefinedRulesButton();
                break;
        }
        reloadRuleList();
        showBottomBarButtons(null,
                m_ownerType == AntispamRule.OwnerType.ADMIN ? CommonActionButtons.ADMIN_ADD_RULE_BUTTON : CommonActionButtons.ADD_RULE_BUTTON
        );
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public void onItemPicked(AntispamRule item) {
        navigateToSubPage(RuleEditPageController.class, getSelectedRuleParams());
    }
}
