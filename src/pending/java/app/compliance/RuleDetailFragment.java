/*
 * Edits one name rule, identified by its rule type and index, or creates a new one. createItemArgs
 * writes an existing rule's index and type, while createRuleTypeArgs writes -1 and the chosen
 * type. onRestoreState reads both values, and onAttachToFragment then uses them for the title, for
 * loading the existing text and for the initial mode. The ENTRY_SECOND action sends an add or
 * update command and then navigates to the rule list.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.common.ControllerStateKey;

import android.util.Pair;

import app.base3.BaseScreen;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.framework.commands.CommandHelper;
import app.control.AppControlHelpUrls;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.NameRule;
import app.rules.NameRule.NameType;
import app.tasks2.Message2;
import app.ui.fragments.SearchFieldFragment;
import app.ui8.ScreenPresenter;
import app.usb.PermissionLevel;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.LinkedHashMap;

public class RuleDetailFragment extends PageController {
    /**
     * Index of the edited rule within its type, or -1 for a new rule; it is saved and restored
     * with the page state.
     */
    public int itemIndex;
    /**
     * Chooses the title and the initial mode; any type other than APPLICATION_NAME gets the
     * package-name title.
     */
    public NameType ruleType;
    public SearchFieldFragment ruleView = new SearchFieldFragment();

    public static StateWriter createItemArgs(NameRule nameRule) {
        StateWriter stateWriter = new StateWriter();
        stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, nameRule.getIndex());
        stateWriter.putObject(ControllerStateKey.RULE_TYPE, nameRule.getType());
        return stateWriter;
    }

    public static StateWriter createRuleTypeArgs(NameType nameType) {
        StateWriter stateWriter = new StateWriter();
        stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, -1);
        stateWriter.putObject(ControllerStateKey.RULE_TYPE, nameType);
        return stateWriter;
    }

    // An index of -1 means a new rule is being created.
    private void sendRuleChange() {
        // Both commands take the mode and text currently in the view, so a mode changed on screen
        // overrides ruleType; an update also passes the index.
        int i = this.itemIndex;
        if (i == -1) {
            CommandHelper.send(FilterRuleKeys.addNameRules, new Message2(this.ruleView.getMode(), this.ruleView.getText()));
        } else {
            CommandHelper.send(FilterRuleKeys.updateNameRule, new Message2(i, this.ruleView.getMode(), this.ruleView.getText()));
        }
    }

    @Override
    public void onAttachToFragment(PageFragment fragmentContract) {
        super.onAttachToFragment(fragmentContract);
        if (this.ruleType == NameType.APPLICATION_NAME) {
            setTitleRes(ResourceIdBlockTwo.applicationNameRuleTitle);
        } else {
            setTitleRes(ResourceIdBlockTwo.packageNameRuleTitle);
        }
        setHelpUrl(AppControlHelpUrls.rulesNameAddHelp);
        onItemChanged(null, ModuleIds.ENTRY_SECOND);
        this.ruleView.setToggleListener(new BaseScreen.ToggleListener());
        this.ruleView.setTextListener(this);
        this.ruleView.setFocusListener(this);
        // An existing rule is fetched by the pair of type and index. If none is found, the text
        // stays empty while the mode is still set.
        if (this.itemIndex != -1) {
            NameRule nameRule = (NameRule) CommandHelper.send(FilterRuleKeys.getNameRule, new Pair(this.ruleType, Integer.valueOf(this.itemIndex))).getResult();
            if (nameRule != null) {
                this.ruleView.setText(nameRule.getApplicationId());
            }
        }
        // The mode is set after the text in every case, so a new rule opens in the type it was
        // created for.
        this.ruleView.setMode(this.ruleType);
    }

    @Override
    public void onRestoreState(StateReader stateReader) {
        this.itemIndex = stateReader.readInt(ControllerStateKey.CURRENT_ITEM_INDEX);
        this.ruleType = (NameType) stateReader.getObject(ControllerStateKey.RULE_TYPE, NameType.class);
    }

    @Override
    public void onSaveState(StateWriter stateWriter) {
        stateWriter.writeInt(ControllerStateKey.CURRENT_ITEM_INDEX, this.itemIndex);
        stateWriter.putObject(ControllerStateKey.RULE_TYPE, this.ruleType);
    }

    @Override
    public void onAction(int i) {
        if (i == ModuleIds.ENTRY_SECOND.getId()) {
            // Saving comes before navigation, and the target stack is requested with tabAll so the
            // list opens on the tab that shows all rules.
            sendRuleChange();
            navigateToPage(GuiModuleNavigationPath.create((LinkedHashMap) CommandHelper.send(RequestKeys.blockAppBlockRulesStack, Integer.valueOf(ComplianceMenuPage.tabAll)).getResult()));
            return;
        }
        super.onAction(i);
    }

    @Override
    public ScreenPresenter getFragment() {
        return this.ruleView;
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }
}
