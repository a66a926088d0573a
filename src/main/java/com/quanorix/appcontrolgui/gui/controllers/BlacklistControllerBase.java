/*
 * Holds the list-page logic shared by the blacklist rule tabs. Subclasses supply the rules, their
 * display names, the empty-list layout, the add button and what adding does. getUiRules turns each
 * rule into a row by sending one command per rule for the apps it matches, counting all of them
 * and those that have an exception. onAttachToPage records the owner page and shows the add
 * button, then onAttachInternal wires the listeners and loads the list. The list reloads whenever
 * the out-of-compliance event arrives, and picking a row opens the compliance list for that rule.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.ApplicationCompliance;
import com.quanorix.appcontrolcore.common.CmdCode;
import com.quanorix.appcontrolcore.common.EventCode;
import com.quanorix.appcontrolcore.common.rule.AppControlRuleBase;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.appcontrolgui.gui.fragments.AppControlRuleListFragment;
import com.quanorix.commongui.gui.common.controllers.ActionButton;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonActionButtons;
import com.quanorix.commongui.gui.common.controllers.ContainerController;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.LinkedList;
import java.util.List;

/**
 * A common base class for the blacklist rule controllers.
 */
public abstract class BlacklistControllerBase
		extends ListPageController<AppControlGuiEntity>
		implements ContainerController.IContentController, ListPageController.OnItemPickedListener<AppControlGuiEntity>
{
	/**
	 * Created lazily by getFragment because its layout comes from the abstract getEmptyListLayout.
	 */
	public AppControlRuleListFragment m_fragment;
	/**
	 * Taken from the parent container in onAttachToPage and null before then. Subclasses use it to
	 * navigate from the containing page.
	 */
	public PageController m_ownerPage;

	public PageController getOwnerPage()
	{
		return m_ownerPage;
	}

	@Override
	public List<ActionButton> getActionButtons(int selectedItemIds)
	{
		// Any selection offers only the delete button. With nothing selected, null is returned and
		// no contextual buttons appear.
		if (selectedItemIds > 0)
		{
			return ActionButtonFactory.appendButtons(null, CommonActionButtons.ADMIN_DELETE_BUTTON);
		}

		return null;
	}

	/**
	 * Get the list of blacklist items to display in the UI.
	 */
	public List<AppControlGuiEntity> getUiRules()
	{
		List<AppControlRuleBase> rules = getRules();
		List<AppControlGuiEntity> result = new LinkedList<>();

		for (AppControlRuleBase rule : rules)
		{
			// One synchronous command per rule. A null result counts as zero apps and zero
			// exceptions.
			List<ApplicationCompliance> pkgs = (List<ApplicationCompliance>) CommandHelper.send(CmdCode.GET_APPS_MATCHED_BY_RULE, rule).getResult();

			int exceptionCount = 0;
			if (pkgs != null)
			{
				for (ApplicationCompliance app : pkgs)
				{
					if (app.hasException())
					{
						exceptionCount++;
					}
				}
			}

			AppControlGuiEntity uiRule = new AppControlGuiEntity(getRuleName(rule));
			// The tag keeps the rule object so that onItemPicked and the subclasses' delete
			// handlers can get it back. For example, a rule matching 3 apps, one of which has an
			// exception, shows 3 apps and 1 exception.
			uiRule.setTag(rule);
			uiRule.setAppsCount(pkgs != null ? pkgs.size() : 0);
			uiRule.setExceptionsCount(exceptionCount);

			result.add(uiRule);
		}

		return result;
	}

	@Override
	public void onAction(int actionId)
	{
		// The add action is handled here, and super.onAction is still called afterwards for every
		// action, including add.
		if (actionId == CommonActionButtons.ADMIN_ADD_BUTTON.getCode())
		{
			onAddNewRule();
		}

		super.onAction(actionId);
	}

	/**
	 * Wires the fragment click listener, the list view and the item-pick listener, then sets the
	 * fixed add button. The rules are loaded last.
	 */
	public void onAttachInternal()
	{
		getFragment().setOnFragmentClickListener(this);
		setListViewFragment(getFragment().getListViewFragment());
		setOnItemPickedListener(this);

		setFixedActionButtons(ActionButtonFactory.createButtons(CommonActionButtons.ADMIN_ADD_BUTTON));
		refreshRules();
	}

	@Override
	public void onAttachToPage(PageFragment rootFragment, ContainerController parent)
	{
		super.onAttachToPage(rootFragment, parent);

		// Stored before onAttachInternal so that subclass code which calls getOwnerPage sees it
		// set.
		m_ownerPage = parent.getOwnerPage();
		showBottomBarButtons(null, getAddRuleBottomButton());

		onAttachInternal();
	}

	@Override
	public void onFragmentClick(int fragmentId)
	{
		// Matches against the subclass's bottom button code. The base handler still runs
		// afterwards.
		if (fragmentId == getAddRuleBottomButton().getCode())
		{
			onAddNewRule();
		}

		super.onFragmentClick(fragmentId);
	}

	/**
	 * Rebuilds every row by querying the rules and their counts again, not from the list passed
	 * in.
	 */
	@Handler(declaredIn = EventCode.class, key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED")
	public void onOutOfComplianceStatusChange(List<ApplicationCompliance> nonCompliantApps)
	{
		refreshRules();
	}

	public void refreshRules()
	{
		// Closes the contextual action bar before the items are replaced.
		dismissActionBar();
		AppControlRuleListFragment fragment = getFragment();
		fragment.setBlacklistItems(getUiRules());
	}

	@Override
	public void onItemPicked(AppControlGuiEntity item)
	{
		String pageTitle = item.getHeaderText();
		AppControlRuleBase rule = (AppControlRuleBase) item.getTag();
		navigateToSubPage(ApplicationComplianceListPageController.class, ApplicationComplianceListPageController.createControllerParams(pageTitle, rule));
	}

	@Override
	public AppControlRuleListFragment getFragment()
	{
		if (m_fragment == null)
		{
			m_fragment = new AppControlRuleListFragment(getEmptyListLayout());
		}
		return m_fragment;
	}

	/**
	 * Get the layout resource identifier for the empty list container.
	 */
	public abstract int getEmptyListLayout();

	/**
	 * Get the display name of the blacklist rule.
	 */
	public abstract String getRuleName(AppControlRuleBase rule);

	/**
	 * Get the button for the add new rule button on the bottom bar.
	 */
	public abstract ActionButton getAddRuleBottomButton();

	/**
	 * Called when the user requests adding a new blacklist rule.
	 */
	public abstract void onAddNewRule();

	/**
	 * Get the list of rules.
	 */
	public abstract List<AppControlRuleBase> getRules();
}
