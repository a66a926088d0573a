/*
 * Shows the list of name-based block rules and lets an administrator edit or delete them. Rules
 * come from the core through the GET_NAME_RULES command. The action buttons offered depend on how
 * many list items are selected. onAction turns the chosen button into a remove command or into
 * navigation to NameBlacklistEditorController, while adding a rule goes first to
 * ChooseBlockingTypePageController. Actions not handled here fall through to
 * BlacklistControllerBase.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.NameRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;

public class NameBlacklistController extends BlacklistControllerBase {
	@Override
	public List<ActionButton> getActionButtons(int selectedCount) {
		// Starts as null, so with zero items selected the method returns null.
		List<ActionButton> result = null;
		if (selectedCount == 1) {
			// Edit is offered only for exactly one selection, which lets onAction read element 0
			// as the rule being edited.
			result = ActionButtonFactory.appendButtons(result, CommonActionButtons.ADMIN_EDIT_BUTTON, CommonActionButtons.ADMIN_DELETE_BUTTON);
		}
		// Worked cases: 1 selected gives edit and delete; 3 selected skips the block above and
		// appends delete alone to a still-null result.
		return selectedCount > 1 ? ActionButtonFactory.appendButtons(result, CommonActionButtons.ADMIN_DELETE_BUTTON) : result;
	}

	@Override
	public ActionButton getAddRuleBottomButton() {
		return AppControlActionButtons.BLOCK_APPLICATION;
	}

	@Override public String getRuleName(AppControlRuleBase rule) {
		// Assumes every rule in this list is a NameRule; the label shown for it is its application
		// id.
		return ((NameRule)rule).getApplicationId();
	}

	@Override
	public List<AppControlRuleBase> getRules() {
		return (List<AppControlRuleBase>) CommandHelper.send(GuiCmdCode.GET_NAME_RULES).getResult();
	}

	@Override
	public void onAction(int actionCode) {
		if (actionCode == CommonActionButtons.ADMIN_DELETE_BUTTON.getCode()) {
			// Each list entity carries its rule object in its tag, and that object is what the
			// remove command receives.
			LinkedList<AppControlGuiEntity> items = getFragment().getListViewFragment().getSelectedItems();
			List<AppControlRuleBase> rules = new LinkedList<>();
			for (AppControlGuiEntity item : items) {
				rules.add((AppControlRuleBase)item.getTag());
			}
			// All selected rules go in a single command; the action bar is then closed and the
			// list reloaded so removed rows disappear.
			CommandHelper.send(GuiCmdCode.REMOVE_NAME_RULES, rules);
			dismissActionBar();
			refreshRules();
		} else if (actionCode == CommonActionButtons.ADMIN_EDIT_BUTTON.getCode()) {
			AppControlGuiEntity item = getFragment().getListViewFragment().getSelectedItems().get(0);
			getOwnerPage().navigateToSubPage(NameBlacklistEditorController.class, NameBlacklistEditorController.createEditRuleParams((NameRule)item.getTag()));
		} else if (actionCode == CommonActionButtons.DONE_BUTTON.getCode()) {
			dismissActionBar();
		} else {
			super.onAction(actionCode);
		}
	}

	@Override
	public void onAddNewRule() {
		getOwnerPage().navigateToSubPage(ChooseBlockingTypePageController.class);
	}

	@Override
	public void onAttachToPage(PageFragment fragment, ContainerController containerController) {
		super.onAttachToPage(fragment, containerController);
		setHelpPage(HelpAppControl.RULES_NAME);
	}

	@Override public int getEmptyListLayout() {
		return R.layout.empty_name_blacklist_list_item;
	}
}
