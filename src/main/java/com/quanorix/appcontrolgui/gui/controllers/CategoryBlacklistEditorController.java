/*
 * Builds the page where application categories are marked for blocking. On attach it fetches the
 * existing category rules. It offers each category from getEndpointCategories that has no rule yet
 * as an entity tagged with its Category and carrying app and exception counts. Picking an entity
 * opens PlayCategoryListController for that category. The block button runs save, which turns the
 * enabled flags of the shown entities into remove and add rule commands, then navigates to the
 * category tab of the block rules stack.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.CategoryRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.appcontrolgui.gui.fragments.CategoryBlacklistEditorFragment;
import com.quanorix.appcontrolgui.gui.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commoncore.common.entities.InstalledApplication.Category;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.helpers.InstalledApplicationUiHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CategoryBlacklistEditorController extends ListPageController<AppControlGuiEntity> implements
		ListPageController.OnItemPickedListener<AppControlGuiEntity> {

	/**
	 * Created with the controller; getFragment returns it and save reads the edited items back
	 * from it.
	 */
	public CategoryBlacklistEditorFragment m_fragment = new CategoryBlacklistEditorFragment();

	@Override
	public AccessRight getRequiredAccessRight() {
		return AccessRight.ADMIN;
	}

	/**
	 * Scans the list and returns the first rule whose category matches, or null when none does;
	 * repository must not be null, since the for-each loop would throw on it.
	 */
	public final CategoryRule findCategoryRule(Category category, List<CategoryRule> repository) {
		for (CategoryRule rule : repository) {
			if (rule.getCategory() == category) {
				return rule;
			}
		}

		return null;
	}

	/**
	 * Returns a new list of 26 categories on each call, with UNKNOWN first; getSupportedCategories
	 * builds its entities in this order.
	 */
	public final List<Category> getEndpointCategories() {
		List<Category> list = new LinkedList<Category>();

		list.add(Category.UNKNOWN);
		list.add(Category.GAME);
		list.add(Category.BOOKS_AND_REFERENCE);
		list.add(Category.BUSINESS);
		list.add(Category.COMICS);
		list.add(Category.COMMUNICATION);
		list.add(Category.EDUCATION);
		list.add(Category.ENTERTAINMENT);
		list.add(Category.FINANCE);
		list.add(Category.HEALTH_AND_FITNESS);
		list.add(Category.LIBRARIES_AND_DEMO);
		list.add(Category.LIFESTYLE);
		list.add(Category.MEDIA_AND_VIDEO);
		list.add(Category.MEDICAL);
		list.add(Category.MUSIC_AND_AUDIO);
		list.add(Category.NEWS_AND_MAGAZINES);
		list.add(Category.PERSONALIZATION);
		list.add(Category.PHOTOGRAPHY);
		list.add(Category.PRODUCTIVITY);
		list.add(Category.SHOPPING);
		list.add(Category.SOCIAL);
		list.add(Category.SPORTS);
		list.add(Category.TOOLS);
		list.add(Category.TRANSPORTATION);
		list.add(Category.TRAVEL_AND_LOCAL);
		list.add(Category.WEATHER);

		return list;
	}

	public final List<AppControlGuiEntity> getSupportedCategories() {

		List<AppControlGuiEntity> result = new LinkedList<AppControlGuiEntity>();
		// Fetched once and reused for every category check below; the loop needs this result to be
		// a non-null list.
		List<CategoryRule> rules = (List<CategoryRule>) CommandHelper.send(GuiCmdCode.GET_CATEGORY_RULES).getResult();

		for (Category category : getEndpointCategories()) {
			// Only categories without an existing rule are offered, so rules for GAME and SOCIAL
			// leave 24 entities. Each offered category costs one more command to load its
			// installed apps.
			if (findCategoryRule(category, rules) == null) {
				List<InstalledApplication> apps = (List<InstalledApplication>) CommandHelper.send(
						CmdCode.INSTALLED_APPS_GET_ALL_CATEGORY, category).getResult();

				AppControlGuiEntity entity = new AppControlGuiEntity(InstalledApplicationUiHelper.getCategoryResId(category));
				entity.setTag(category);
				entity.setAppsCount(apps.size());
				entity.setExceptionsCount(InstalledApplicationsHelper.calculateExceptionsCount(apps));
				// UNKNOWN is the only entity marked as not sortable.
				entity.setSortable(category != Category.UNKNOWN);
				result.add(entity);
			}
		}

		return result;
	}

	@Override
	public void onAttachToFragment(PageFragment fragment) {
		super.onAttachToFragment(fragment);

		setHeader(R.string.block_categories);
		setHelpPage(HelpAppControl.RULES_CATEGORY_ADD);
		showBottomBarButtons(null, AppControlActionButtons.BLOCK_BUTTON);

		m_fragment.setOnFragmentClickListener(this);
		m_fragment.setValidationStatusListener(new PageController.CommonValidationListener());
		m_fragment.setHeadingText(R.string.block_categories_heading);

		setListViewFragment(m_fragment.getListViewFragment());
		setListActionBarEnabled(false);
		setOnItemPickedListener(this);

		// Items are rebuilt from fresh commands on every attach, so categories that gained a rule
		// since the last visit drop out of the list.
		m_fragment.setItems(getSupportedCategories());
	}

	@Override
	public void onFragmentClick(int code) {
		if (code == AppControlActionButtons.BLOCK_BUTTON.getCode()) {
			// The rule commands are sent before the block rules stack is requested and the page
			// changes.
			save();
			LinkedHashMap stack = (LinkedHashMap) CommandHelper.send(
					CmdCode.BLOCK_APP_BLOCK_RULES_STACK, Integer.valueOf(BlocklistSettingsController.CATEGORY_TAB)).getResult();
			navigateToPage(GuiModuleNavigationPath.create(stack));
		} else {
			super.onFragmentClick(code);
		}
	}

	public final void save() {
		List<AppControlGuiEntity> items = m_fragment.getItems();

		List<Category> enabledCategories = new LinkedList<Category>();
		List<Category> disabledCategories = new LinkedList<Category>();

		// Each tag is the Category set in getSupportedCategories; enabled entities go to the add
		// list and all others to the remove list.
		for (AppControlGuiEntity entity : items) {
			if (entity.isEnabled()) {
				enabledCategories.add((Category) entity.getTag());
			} else {
				disabledCategories.add((Category) entity.getTag());
			}
		}

		// Removal is sent before addition, and both commands are sent even when their list is
		// empty.
		CommandHelper.send(GuiCmdCode.REMOVE_CATEGORY_RULES, disabledCategories);
		CommandHelper.send(GuiCmdCode.ADD_CATEGORY_RULES, enabledCategories);
	}

	@Override
	public PageContentFragment getFragment() {
		return m_fragment;
	}

	@Override
	public void onItemPicked(AppControlGuiEntity item) {
		navigateToSubPage(PlayCategoryListController.class, PlayCategoryListController.createControllerParams((Category) item.getTag()));
	}
}
