/*
 * Lists the applications matched by one app-control rule. createControllerParams packs the rule
 * and page header into a state bundle, onRestoreState reads them back, and onSaveState writes them
 * again. On attach, and whenever the out-of-compliance list changes, refreshPage sends the rule
 * with GET_APPS_MATCHED_BY_RULE and hands the resulting list to the fragment. The rule must be
 * restored before attach; without it refreshPage logs an error and leaves the list unset.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolgui.gui.fragments.ApplicationComplianceListPageFragment;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.logger.Logger;

import java.util.List;

public class ApplicationComplianceListPageController extends ListPageController<ApplicationCompliance> {
    public ApplicationComplianceListPageFragment m_fragment;
    /**
     * Set only by onRestoreState; it stays null until a recognized rule type is restored, and
     * refreshPage and onSaveState both check for that.
     */
    public AppControlRuleBase m_appControlRule;
    /**
     * Null keeps the default header on attach.
     */
    public String m_header;

    public ApplicationComplianceListPageController() {
        m_fragment = new ApplicationComplianceListPageFragment();
        m_header = null;
    }

    /**
     * Writes the same three keys that onSaveState writes and onRestoreState reads. The rule's
     * class name selects the concrete type to deserialize, the header goes under RULE_NAME and the
     * rule under CURRENT_ITEM_DATA. appControlRule must not be null, because its class is read.
     */
    public static StateWriter<ControllerStateKey> createControllerParams(String header, AppControlRuleBase appControlRule) {
        StateWriter<ControllerStateKey> result = new StateWriter<>();
        result.writeString(ControllerStateKey.RULE_TYPE, appControlRule.getClass().getName());
        result.writeString(ControllerStateKey.RULE_NAME, header);
        result.writeSerializableItem(ControllerStateKey.CURRENT_ITEM_DATA, appControlRule);
        return result;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        if (m_header != null) {
            setHeader(m_header);
        }
        // Hands the fragment's list view to the base list controller and turns off the list action
        // bar for this page.
        setListViewFragment(m_fragment.getListViewFragment());
        setListActionBarEnabled(false);

        refreshPage();
    }

    /**
     * Any change to the out-of-compliance list triggers a full re-query for this rule; the event's
     * own list is not used.
     */
    @Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
    public void onOutOfComplianceStatusChange(List<ApplicationCompliance> data) {
        refreshPage();
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> state) {
        super.onRestoreState(state);
        final String ruleType = state.readString(ControllerStateKey.RULE_TYPE);
        // The header is read whether or not a rule type is present.
        m_header = state.readString(ControllerStateKey.RULE_NAME);

        // The stored class name is matched against the three known rule types. An unknown or
        // missing name leaves ruleClazz null, so nothing is read and m_appControlRule keeps its
        // previous value. For example, a stored PermissionRule name makes CURRENT_ITEM_DATA
        // deserialize as PermissionRule.
        Class<? extends AppControlRuleBase> ruleClazz = null;
        if (ruleType != null) {
            if (ruleType.equals(CategoryRule.class.getName())) {
                ruleClazz = CategoryRule.class;
            } else if (ruleType.equals(NameRule.class.getName())) {
                ruleClazz = NameRule.class;
            } else if (ruleType.equals(PermissionRule.class.getName())) {
                ruleClazz = PermissionRule.class;
            }

            if (ruleClazz != null) {
                m_appControlRule = (AppControlRuleBase) state.readSerializableItem(ControllerStateKey.CURRENT_ITEM_DATA, ruleClazz);
            }
        }
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> state) {
        super.onSaveState(state);
        // Nothing is written when no rule is set, so a later restore finds no RULE_TYPE and the
        // rule stays null.
        if (m_appControlRule != null) {
            state.writeString(ControllerStateKey.RULE_TYPE, m_appControlRule.getClass().getName());
            state.writeString(ControllerStateKey.RULE_NAME, m_header);
            state.writeSerializableItem(ControllerStateKey.CURRENT_ITEM_DATA, m_appControlRule);
        }
    }

    public final void refreshPage() {
        if (m_appControlRule != null) {
            // The command result is cast unchecked to a list of ApplicationCompliance and passed
            // to the fragment as is.
            List<ApplicationCompliance> outOfComplianceList = (List<ApplicationCompliance>) CommandHelper.send(CmdCode.GET_APPS_MATCHED_BY_RULE, m_appControlRule).getResult();
            m_fragment.setItems(outOfComplianceList);
        } else {
            Logger.error(ApplicationComplianceListPageController.class, "onAttachToFragment() missing input app control rule parameter");
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
