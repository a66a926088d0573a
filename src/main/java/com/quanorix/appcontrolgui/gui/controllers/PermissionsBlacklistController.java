/*
 * Shows the permission-category block rules and lets the user delete them or start adding a new
 * one. Each rule row is labelled with the name of its permission category. Deletion sends all
 * selected categories to the core in one command, then closes the action bar and reloads the list.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;

import java.util.LinkedList;
import java.util.List;

public class PermissionsBlacklistController extends BlacklistControllerBase {
	@Override
	public ActionButton getAddRuleBottomButton() {
		return AppControlActionButtons.BLOCK_APPLICATION;
	}

	@Override public String getRuleName(AppControlRuleBase rule) {
		PermissionRule permissionRule = (PermissionRule)rule;
		// Looks up the UI entity for the rule's category and resolves its string resource for
		// display.
		return GuiResources.getString(ApplicationPermissionsCategoryUI.getEntityForCategory(permissionRule.getCategory()).getStringId());
	}

	@Override
	public List<AppControlRuleBase> getRules() {
		return (List<AppControlRuleBase>) CommandHelper.send(GuiCmdCode.GET_PERMISSION_RULES).getResult();
	}

	@Override
	public void onAction(int actionCode) {
		if (actionCode == CommonActionButtons.DELETE_BUTTON.getCode()) {
			LinkedList<AppControlGuiEntity> items = getFragment().getListViewFragment().getSelectedItems();
			// Starts at 0 and has each selected rule's category added through Flags.addFlag, so
			// one int carries every category to remove.
			int ruleFlags = 0;
			for (AppControlGuiEntity item : items) {
				ruleFlags = Flags.addFlag(ruleFlags, ((PermissionRule)item.getTag()).getCategory());
			}
			// Rules are removed by category flags rather than by rule object, unlike the name rule
			// list, which sends the rules themselves.
			CommandHelper.send(GuiCmdCode.REMOVE_PERMISSION_RULES, ruleFlags);
			dismissActionBar();
			refreshRules();
		} else if (actionCode == CommonActionButtons.DONE_BUTTON.getCode()) {
			dismissActionBar();
		} else {
			super.onAction(actionCode);
		}
	}

	@Override
	public void onAddNewRule() {
		// Adding a rule goes through the same blocking-type chooser as adding a name rule.
		getOwnerPage().navigateToSubPage(ChooseBlockingTypePageController.class);
	}

	@Override
	public void onAttachToPage(PageFragment fragment, ContainerController containerController) {
		super.onAttachToPage(fragment, containerController);
		setHelpPage(HelpAppControl.RULES_PERMISSION);
	}

	@Override public int getEmptyListLayout() {
		return R.layout.empty_permissions_blacklist_list_item;
	}
}
