/*
 * Shows the apps matched by one rule as a single-select image list, with the rule's name as status
 * text. createArguments stores the rule's class name, its display name and the serialized rule.
 * onRestoreState uses the class name to pick the class for deserializing, and onSaveState writes
 * the same three values back. The list loads on attach and reloads each time the out-of-compliance
 * user-apps event fires.
 */
package app.compliance;

import com.quanorix.commongui.common.ControllerStateKey;

import app.base3.SelectableListFragment;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.logger.Logger;
import app.rules.Rule;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import app.ui.fragments.ImageListFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.List;

public class RuleDetailScreen extends SelectableListFragment {

    public ImageListFragment appListModel = new ImageListFragment();
    /**
     * Null until restored; it stays null for an unknown or missing type name, and loading then
     * only logs an error.
     */
    public Rule currentRule;
    public String ruleName = null;

    /**
     * The rule's runtime class name is stored beside it because onRestoreState needs a concrete
     * class to read the serialized value.
     */
    public static StateWriter createArguments(String ruleName, Rule rule) {
        StateWriter settings = new StateWriter();
        settings.writeString(ControllerStateKey.RULE_TYPE, rule.getClass().getName());
        settings.writeString(ControllerStateKey.RULE_NAME, ruleName);
        settings.putSerializable(ControllerStateKey.CURRENT_ITEM_DATA, rule);
        return settings;
    }

    private void loadRuleItems() {
        if (this.currentRule != null) {
            // Apps matched by the rule come from a command whose result is read right away.
            List ruleApps = (List) CommandHelper.send(AppControlCommands.getAppsMatchedByRuleKey, this.currentRule).getResult();
            this.appListModel.setItems(ruleApps);
        } else {
            Logger.error(RuleDetailScreen.class, "071aeae68b8b6b0dfb810e3d83f4dfea8dc8b7c41ff773022fd8b7108c555f9a");
        }
    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        if (this.ruleName != null) {
            this.showStatusText(this.ruleName);
        }

        this.setSelectionAdapter(this.appListModel.getAdapter());
        this.setMultiSelect(false);
        this.loadRuleItems();
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED"
    )
    public void onRulesChanged(List<AppControlInfo> packages) {
        this.loadRuleItems();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.appListModel;
    }

    @Override
    public void onRestoreState(StateReader settings) {
        super.onRestoreState(settings);

        Class ruleType = null;
        String typeName = settings.readString(ControllerStateKey.RULE_TYPE);
        this.ruleName = settings.readString(ControllerStateKey.RULE_NAME);

        // Only CategoryRule, NameRule and PermissionRule are recognized; any other class name
        // leaves ruleType null, and currentRule is not set.
        if (typeName != null) {
            if (typeName.equals(app.rules.CategoryRule.class.getName())) {
                ruleType = app.rules.CategoryRule.class;
            } else if (typeName.equals(app.rules.NameRule.class.getName())) {
                ruleType = app.rules.NameRule.class;
            } else if (typeName.equals(app.rules.PermissionRule.class.getName())) {
                ruleType = app.rules.PermissionRule.class;
            }

            if (ruleType != null) {
                this.currentRule = (Rule) settings.getSerializable(ControllerStateKey.CURRENT_ITEM_DATA, ruleType);
            }
        }

    }

    @Override
    public void onSaveState(StateWriter settings) {
        super.onSaveState(settings);

        // With no rule nothing is written, so a later restore finds no type name and leaves the
        // rule null.
        if (this.currentRule != null) {
            settings.writeString(ControllerStateKey.RULE_TYPE, this.currentRule.getClass().getName());
            settings.writeString(ControllerStateKey.RULE_NAME, this.ruleName);
            settings.putSerializable(ControllerStateKey.CURRENT_ITEM_DATA, this.currentRule);
        }

    }
}
