/*
 * Lets an administrator choose which application permission categories to block. When attached,
 * the controller fetches the existing permission rules and lists only the categories that have no
 * rule yet. Each listed category shows how many installed apps are in it and how many of those are
 * exceptions. Pressing the block button turns the enabled and disabled items into two category
 * masks and sends them as remove and add commands. It then navigates to the path returned for the
 * permission tab of the block rules stack. Picking an item opens a sub-page for that category.
 */
package com.quanorix.appcontrolgui.gui.controllers;

import com.quanorix.appcontrolcore.common.HelpAppControl;
import com.quanorix.appcontrolcore.common.rule.PermissionRule;
import com.quanorix.appcontrolgui.R;
import com.quanorix.appcontrolgui.common.GuiCmdCode;
import com.quanorix.appcontrolgui.common.entities.AppControlGuiEntity;
import com.quanorix.appcontrolgui.gui.fragments.CategoryBlacklistEditorFragment;
import com.quanorix.appcontrolgui.gui.helpers.InstalledApplicationsHelper;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.ListPageController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commontools.common.entities.Flags;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.securityauditgui.gui.common.entities.ApplicationPermissionsCategoryUI;
import com.quanorix.utilities.AccessRight;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class PermissionsEditorBlacklistController extends ListPageController<AppControlGuiEntity> implements ListPageController.OnItemPickedListener<AppControlGuiEntity> {

    /**
     * The same instance is returned by getFragment, and its list view is handed to the base class
     * in onAttachToFragment.
     */
    public CategoryBlacklistEditorFragment m_fragment = new CategoryBlacklistEditorFragment();

    /**
     * Returns the first rule whose getCategory() value is == to the UI category's value, or null
     * when none matches. The rules list must not be null, because iterating a null list throws.
     */
    public final PermissionRule findPermissionRule(ApplicationPermissionsCategoryUI category, List<PermissionRule> rules) {
        for (PermissionRule permissionRule : rules) {
            if (permissionRule.getCategory() == category.getCategory()) {
                return permissionRule;
            }
        }
        return null;
    }

    @Override
    public AccessRight getRequiredAccessRight() {
        return AccessRight.ADMIN;
    }

    public List<AppControlGuiEntity> getSupportedCategories() {
        List<AppControlGuiEntity> items = new LinkedList<>();

        // The rules are fetched once per call, so every category is matched against the same
        // snapshot.
        List<PermissionRule> rules = CommandHelper.send(GuiCmdCode.GET_PERMISSION_RULES).getResult();
        // Categories that already have a rule are skipped, so the result holds only unblocked
        // ones. With no rules at all, every category is listed, and each one costs an extra
        // installed-apps command.
        for (ApplicationPermissionsCategoryUI category : ApplicationPermissionsCategoryUI.values()) {
            PermissionRule rule = findPermissionRule(category, rules);

            // if rule doesn't exist, that means it is not blocked
            if (rule == null) {
                // get apps from category
                List<InstalledApplication> appsInCategory = CommandHelper.send(CmdCode.INSTALLED_APPS_GET_BY_PERMISSION, category.getCategory()).getResult();
                // The tag holds the category itself, which save and onItemPicked later cast back
                // to ApplicationPermissionsCategoryUI.
                AppControlGuiEntity result = new AppControlGuiEntity(category.getStringId());
                result.setTag(category);
                result.setAppsCount(appsInCategory.size());
                result.setExceptionsCount(InstalledApplicationsHelper.calculateExceptionsCount(appsInCategory));
                items.add(result);
            }
        }

        return items;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.dashboard_settings_blocked_application_categories);
        setHelpPage(HelpAppControl.RULES_PERMISSION_ADD);

        // Only the block button is shown. Its clicks reach onFragmentClick because the fragment's
        // click listener is set to this controller.
        showBottomBarButtons(null, AppControlActionButtons.BLOCK_BUTTON);

        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setValidationStatusListener(new CommonValidationListener());
        m_fragment.setHeadingText(R.string.new_category_rule_title_text);

        setListViewFragment(m_fragment.getListViewFragment());
        setListActionBarEnabled(false);
        setOnItemPickedListener(this);

        // The list is built once, here. Later rule changes appear only when the page is attached
        // again.
        m_fragment.setItems(getSupportedCategories());
    }

    @Override
    public void onFragmentClick(int clickedItemId) {
        if (clickedItemId == AppControlActionButtons.BLOCK_BUTTON.getCode()) {
            // The rules are sent before the page navigates away. Any other button code falls
            // through to the base class.
            save();
            LinkedHashMap returnPath = (LinkedHashMap) CommandHelper
                    .send(CmdCode.BLOCK_APP_BLOCK_RULES_STACK, BlocklistSettingsController.PERMISSION_TAB).getResult();
            navigateToPage(GuiModuleNavigationPath.create(returnPath));
        } else {
            super.onFragmentClick(clickedItemId);
        }
    }

    public void save() {
        int rulesToAdd = 0;
        int rulesToRemove = 0;

        // Each item goes into exactly one mask: enabled items into rulesToAdd, the rest into
        // rulesToRemove. For example, an enabled item tagged with category A and a disabled item
        // tagged with B give an add mask built from A and a remove mask built from B. Categories
        // that already had a rule are not listed, so they enter neither mask.
        List<AppControlGuiEntity> items = getFragment().getItems();
        for (AppControlGuiEntity item : items) {
            if (item.isEnabled()) {
                rulesToAdd = Flags.addFlag(rulesToAdd, ((ApplicationPermissionsCategoryUI) item.getTag()).getCategory());
            } else {
                rulesToRemove = Flags.addFlag(rulesToRemove, ((ApplicationPermissionsCategoryUI) item.getTag()).getCategory());
            }
        }

        // Removals are sent before additions, and both commands are sent even when a mask stays 0.
        CommandHelper.send(GuiCmdCode.REMOVE_PERMISSION_RULES, rulesToRemove);
        CommandHelper.send(GuiCmdCode.ADD_PERMISSION_RULES, rulesToAdd);
    }

    @Override
    public void onItemPicked(AppControlGuiEntity item) {
        // The tag set in getSupportedCategories carries the category into the sub-page's
        // parameters.
        navigateToSubPage(PermissionCategoryListController.class, PermissionCategoryListController.createControllerParams((ApplicationPermissionsCategoryUI) item.getTag()));
    }

    @Override
    public CategoryBlacklistEditorFragment getFragment() {
        return m_fragment;
    }
}
