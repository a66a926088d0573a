/*
 * Runs the category blacklist tab. Its rules come from a command, and each row shows the localized
 * name of the rule's category. Delete sends the selected category values rather than the rule
 * objects, then reloads. Add navigates the owner page to the blocking-type choice, and the help
 * page is set after the base class attaches.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;

/**
 * A UI controller for the category blacklist tab.
 */
public class CategoryBlacklistController
		extends BlacklistControllerBase
{
	@Override
	public int getEmptyListLayout()
	{
		return R.layout.fragment_empty_category_blacklist;
	}

	@Override
	public ActionButton getAddRuleBottomButton()
	{
		return AppControlActionButtons.BLOCK_APPLICATION;
	}

	@Override
	public String getRuleName(AppControlRuleBase rule)
	{
		// Maps the category to a string resource id and then to its display text.
		return GuiResources.getString(InstalledApplicationUiHelper.getCategoryResId(((CategoryRule) rule).getCategory()));
	}

	@Override
	public List<AppControlRuleBase> getRules()
	{
		return (List<AppControlRuleBase>) CommandHelper.send(GuiCmdCode.GET_CATEGORY_RULES).getResult();
	}

	@Override
	public void onAction(int actionId)
	{
		if (actionId == CommonActionButtons.ADMIN_DELETE_BUTTON.getCode())
		{
			LinkedList<AppControlGuiEntity> appsToRemove = getFragment().getListViewFragment().getSelectedItems();
			// A raw list holding category values, because the remove command is given categories
			// rather than rules.
			List categories = new LinkedList<>();

			for (AppControlGuiEntity app : appsToRemove)
			{
				categories.add(((CategoryRule) app.getTag()).getCategory());
			}

			CommandHelper.send(GuiCmdCode.REMOVE_CATEGORY_RULES, categories);
			dismissActionBar();
			refreshRules();
		}
		else if (actionId == CommonActionButtons.DONE_BUTTON.getCode())
		{
			// Done only closes the action bar and changes no rules.
			dismissActionBar();
		}
		else
		{
			super.onAction(actionId);
		}
	}

	@Override
	public void onAddNewRule()
	{
		// Navigates through the owner page recorded in onAttachToPage, so the navigation starts
		// from the containing page rather than from this tab.
		getOwnerPage().navigateToSubPage(ChooseBlockingTypePageController.class);
	}

	@Override
	public void onAttachToPage(PageFragment rootFragment, ContainerController parent)
	{
		super.onAttachToPage(rootFragment, parent);
		// Set after the base attach, which has already shown the bottom button and loaded the
		// list.
		setHelpPage(HelpAppControl.RULES_CATEGORY);
	}
}
