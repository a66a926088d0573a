/*
 * Runs the exception rule list page, which builds on the blacklist base but overrides much of it.
 * It keeps its own fragment field, and getFragment's override makes base code use that field. Its
 * rows count only the apps each rule matches. Delete sends the selected ExceptionRule objects to
 * be removed and reloads the list. Editing a row, or picking one, opens the edit page with that
 * rule's params. Add opens the edit page with no params. It attaches as a standalone page and
 * calls onAttachInternal itself.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolcore.common.rule.ExceptionRule;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.appcontrolgui.gui.fragments.AppControlRuleListFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;

import java.util.LinkedList;
import java.util.List;

public class BlockExceptionListController
		extends BlacklistControllerBase
{
	/**
	 * Hides the base field of the same name. The getFragment override returns this one, so base
	 * methods that call getFragment work on it.
	 */
	public AppControlRuleListFragment m_fragment;

	@Override
	public List<ActionButton> getActionButtons(int selectedItemIds)
	{
		List<ActionButton> result = null;

		// One selected row offers edit and delete, several offer delete only, and none returns
		// null.
		if (selectedItemIds == 1)
		{
			result = ActionButtonFactory.appendButtons(result, CommonActionButtons.ADMIN_EDIT_BUTTON, CommonActionButtons.ADMIN_DELETE_BUTTON);
		}

		if (selectedItemIds > 1)
		{
			result = ActionButtonFactory.appendButtons(result, CommonActionButtons.ADMIN_DELETE_BUTTON);
		}

		return result;
	}

	@Override
	public int getEmptyListLayout()
	{
		return R.layout.fragment_empty_exceptions_list;
	}

	@Override
	public String getRuleName(AppControlRuleBase rule)
	{
		return ((ExceptionRule) rule).getApplicationId();
	}

	@Override
	public ActionButton getAddRuleBottomButton()
	{
		return AppControlActionButtons.ADD_EXCEPTION;
	}

	@Override
	public List<AppControlRuleBase> getRules()
	{
		return (List<AppControlRuleBase>) CommandHelper.send(GuiCmdCode.GET_EXCEPTION_RULES).getResult();
	}

	@Override
	public List<AppControlGuiEntity> getUiRules()
	{
		List<AppControlRuleBase> rules = getRules();
		List<AppControlGuiEntity> result = new LinkedList<>();

		for (AppControlRuleBase rule : rules)
		{
			List<ApplicationCompliance> pkgs = (List<ApplicationCompliance>) CommandHelper.send(CmdCode.GET_APPS_MATCHED_BY_RULE, rule).getResult();

			// Only the matched-app count is set here. No exception count is computed for exception
			// rules.
			AppControlGuiEntity uiRule = new AppControlGuiEntity(getRuleName(rule));
			uiRule.setTag(rule);
			uiRule.setAppsCount(pkgs.size());

			result.add(uiRule);
		}

		return result;
	}

	@Override
	public void onAction(int actionId)
	{
		if (actionId == CommonActionButtons.ADMIN_DELETE_BUTTON.getCode())
		{
			// The tags hold the ExceptionRule objects that getUiRules attached to each row.
			LinkedList<AppControlGuiEntity> appsToRemove = getFragment().getListViewFragment().getSelectedItems();
			LinkedList<ExceptionRule> rulesToRemove = new LinkedList<>();

			for (AppControlGuiEntity app : appsToRemove)
			{
				rulesToRemove.add((ExceptionRule) app.getTag());
			}

			CommandHelper.send(GuiCmdCode.REMOVE_EXCEPTION_RULES, rulesToRemove);
			dismissActionBar();
			// Reloads so the removed rules disappear from the list.
			refreshRules();
		}
		else if (actionId == CommonActionButtons.EDIT_BUTTON.getCode())
		{
			// Edits the first selected row. getActionButtons offers edit only when exactly one row
			// is selected.
			editException(getFragment().getListViewFragment().getSelectedItems().get(0));
		}
		else
		{
			super.onAction(actionId);
		}
	}

	@Override
	public void onAddNewRule()
	{
		// Sends no params, so the edit page keeps index -1 and adds a new rule.
		navigateToSubPage(BlockExceptionEditController.class);
	}

	@Override
	public void onAttachToFragment(PageFragment rootFragment)
	{
		super.onAttachToFragment(rootFragment);
		// Wires the listeners and loads the list before the bottom bar, header and help page are
		// set.
		onAttachInternal();

		showBottomBarButtons(null, AppControlActionButtons.ADD_EXCEPTION);
		setHeader(R.string.title_exceptions);
		setHelpPage(HelpAppControl.RULES_EXCEPTION);
	}

	@Override
	public void onItemPicked(AppControlGuiEntity item)
	{
		editException(item);
	}

	@Override
	public AppControlRuleListFragment getFragment()
	{
		if (m_fragment == null)
		{
			// Uses the same layout that getEmptyListLayout returns.
			m_fragment = new AppControlRuleListFragment(R.layout.fragment_empty_exceptions_list);
		}
		return m_fragment;
	}

	public final void editException(AppControlGuiEntity item)
	{
		// The tag was set in getUiRules, and its index and id become the edit page's params.
		ExceptionRule rule = (ExceptionRule) item.getTag();
		navigateToSubPage(BlockExceptionEditController.class, BlockExceptionEditController.createEditParams(rule));
	}
}
