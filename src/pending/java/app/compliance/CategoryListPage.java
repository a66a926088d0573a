/*
 * Lets an admin choose app categories to block. There is one row per category that no category
 * rule covers yet. Each row shows how many installed apps fall in the category and how many of
 * those the permission counter matches; UNKNOWN is listed but hidden. The add-block action writes
 * every row's selection back as category rules and then opens the user tab's block-rules stack,
 * while tapping a row opens that category's detail screen.
 */
package app.compliance;

import app.base3.BaseScreen;
import app.base3.SelectableListFragment;
import app.control.AppControlHelpUrls;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import app.guard.CategorizedApplication;
import app.market.CategoryIcons;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.CategoryRule;
import app.tasks2.Job;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import audit.permissions.PermissionMatchCounter;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class CategoryListPage extends SelectableListFragment implements SelectableListFragment.ItemSelectionListener {

    /**
     * Holds the category rows and also serves as this page's content fragment.
     */
    public app.ui.fragments.SelectableListFragment adapter = new app.ui.fragments.SelectableListFragment();

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.categoryListTitle);
        setPendingRequest(AppControlHelpUrls.rulesCategoryAddHelp);
        onItemChanged(null, ModuleIds.ADD_BLOCK_RULE);
        adapter.setScreen(this);
        adapter.setToggleListener(new BaseScreen.ToggleListener());
        adapter.setCount(ResourceIdBlockTwo.categoryListHint);
        setSelectionAdapter(adapter.getAdapter());
        // Multi-select is turned off for the rows.
        setMultiSelect(false);
        setSelectionListener(this);
        // The rows come from the current rules at attach time; they are not rebuilt while the page
        // stays open.
        adapter.sortItems(buildCategoryItems());
    }

    private List buildCategoryItems() {
        List<Job> items = new LinkedList<Job>();
        // Existing category rules; any category that already has one gets no row.
        List<CategoryRule> targets = (List) CommandHelper.send(FilterRuleKeys.getCategoryRules).getResult();

        for (CategorizedApplication.AppCategory category : (List<CategorizedApplication.AppCategory>) allCategories()) {
            CategoryRule rule = findExisting(category, targets);
            // For example, if GAME already has a rule, rows are built for the other 25 categories,
            // still including the hidden UNKNOWN.
            if (rule == null) {
                List apps = (List) CommandHelper.send(RequestKeys.installedAppsGetAllCategory, category).getResult();
                Job item = new Job(CategoryIcons.getCategoryIconRes(category));
                item.setPayload(category);
                // Progress is the number of installed apps in the category, and max progress is
                // PermissionMatchCounter's count over those same apps.
                item.setProgress(apps.size());
                item.setMaxProgress(PermissionMatchCounter.countMatches(apps));
                // UNKNOWN still gets a row, so it appears in getItems and saveSelection, but the
                // row is not shown.
                item.setVisible(category != CategorizedApplication.AppCategory.UNKNOWN);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Linear scan comparing enum identity that returns the first rule for the category, or null.
     * targets is iterated directly, so it must not be null.
     */
    public final CategoryRule findExisting(CategorizedApplication.AppCategory category, List<CategoryRule> targets) {
        for (CategoryRule target : targets) {
            if (target.getCategory() == category) {
                return target;
            }
        }
        return null;
    }

    /**
     * The 26 categories offered, in the order they are handed to sortItems.
     */
    public final List allCategories() {
        List categories = new LinkedList();
        categories.add(CategorizedApplication.AppCategory.UNKNOWN);
        categories.add(CategorizedApplication.AppCategory.GAME);
        categories.add(CategorizedApplication.AppCategory.BOOKS_AND_REFERENCE);
        categories.add(CategorizedApplication.AppCategory.BUSINESS);
        categories.add(CategorizedApplication.AppCategory.COMICS);
        categories.add(CategorizedApplication.AppCategory.COMMUNICATION);
        categories.add(CategorizedApplication.AppCategory.EDUCATION);
        categories.add(CategorizedApplication.AppCategory.ENTERTAINMENT);
        categories.add(CategorizedApplication.AppCategory.FINANCE);
        categories.add(CategorizedApplication.AppCategory.HEALTH_AND_FITNESS);
        categories.add(CategorizedApplication.AppCategory.LIBRARIES_AND_DEMO);
        categories.add(CategorizedApplication.AppCategory.LIFESTYLE);
        categories.add(CategorizedApplication.AppCategory.MEDIA_AND_VIDEO);
        categories.add(CategorizedApplication.AppCategory.MEDICAL);
        categories.add(CategorizedApplication.AppCategory.MUSIC_AND_AUDIO);
        categories.add(CategorizedApplication.AppCategory.NEWS_AND_MAGAZINES);
        categories.add(CategorizedApplication.AppCategory.PERSONALIZATION);
        categories.add(CategorizedApplication.AppCategory.PHOTOGRAPHY);
        categories.add(CategorizedApplication.AppCategory.PRODUCTIVITY);
        categories.add(CategorizedApplication.AppCategory.SHOPPING);
        categories.add(CategorizedApplication.AppCategory.SOCIAL);
        categories.add(CategorizedApplication.AppCategory.SPORTS);
        categories.add(CategorizedApplication.AppCategory.TOOLS);
        categories.add(CategorizedApplication.AppCategory.TRANSPORTATION);
        categories.add(CategorizedApplication.AppCategory.TRAVEL_AND_LOCAL);
        categories.add(CategorizedApplication.AppCategory.WEATHER);
        return categories;
    }

    @Override
    public void onAction(int id) {
        if (id == ModuleIds.ADD_BLOCK_RULE.getResolvedId()) {
            // Saves before navigating, so the block-rules stack opens after the commands are sent.
            // The navigation path comes from a command that takes the user tab index.
            saveSelection();
            navigateToPage(GuiModuleNavigationPath.create((LinkedHashMap) CommandHelper.send(RequestKeys.blockAppBlockRulesStack, Integer.valueOf(ComplianceMenuPage.tabUser)).getResult()));
            return;
        }
        super.onAction(id);
    }

    /**
     * Every row goes into the add list or the remove list based on its selection, so each
     * unselected category with a row is sent for removal. Removal is sent before addition, and
     * both lists are sent even when empty.
     */
    private void saveSelection() {
        List<Job> items = adapter.getItems();
        List<CategorizedApplication.AppCategory> removeCategories = new LinkedList<CategorizedApplication.AppCategory>();
        List<CategorizedApplication.AppCategory> addCategories = new LinkedList<CategorizedApplication.AppCategory>();
        for (Job item : items) {
            if (item.isSelected()) {
                addCategories.add((CategorizedApplication.AppCategory) item.getPayload());
            } else {
                removeCategories.add((CategorizedApplication.AppCategory) item.getPayload());
            }
        }
        CommandHelper.send(FilterRuleKeys.removeCategoryRules, removeCategories);
        CommandHelper.send(FilterRuleKeys.addCategoryRules, addCategories);
    }

    @Override
    public void onItemSelected(Object item) {
        openCategory((Job) item);
    }

    public void openCategory(Job item) {
        // The row's payload is the AppCategory stored in buildCategoryItems.
        navigateTo(ItemDetailScreen.class, ItemDetailScreen.createArguments((CategorizedApplication.AppCategory) item.getPayload()));
    }

    @Override
    public PageContentFragment getFragment() {
        return adapter;
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }
}
