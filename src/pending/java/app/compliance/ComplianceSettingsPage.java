/*
 * A menu of rule types in which each item opens the category, name or permission rule sub-page.
 * The category and permission items are tied to their settings through an ItemVisibilityBinding
 * registered as a listener; the name item is not bound. Requires the ADMIN permission level.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import settings.appcontrol.AppControlSettings;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui.fragments.SectionHeaderFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import app.visibility.ItemVisibilityBinding;
import app.visibility.ItemVisibilityRule;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class ComplianceSettingsPage extends PageController {

    public SectionHeaderFragment presenter = new SectionHeaderFragment();

    public ComplianceSettingsPage() {
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.ruleTypesTitle);
        presenter.setScreen(this);
        presenter.setListener(this);
        bindSettings();
    }

    private void bindSettings() {
        ItemVisibilityBinding binding =
                new ItemVisibilityBinding((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), presenter);
        addListener(binding);
        // Ties the category item to appControlCategoryRules; the next line ties the permission
        // item to appControlPermissionRules.
        binding.bindToggle(new ItemVisibilityRule(R.id.categoryRulesItem, true), AppControlSettings.appControlCategoryRules);
        binding.bindToggle(new ItemVisibilityRule(R.id.permissionRulesItem, true), AppControlSettings.appControlPermissionRules);
    }

    @Override
    public void onAction(int id) {
        // Ids that match none of the three items are dropped without reaching the base onAction.
        if (R.id.categoryRulesItem == id) {
            navigateToSubPage(CategoryListPage.class);
            return;
        }
        if (R.id.nameRulesItem == id) {
            navigateToSubPage(AppSearchPage.class);
            return;
        }
        if (R.id.permissionRulesItem == id) {
            navigateToSubPage(PermissionRulesPage.class);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    @Override
    public PermissionLevel getDefaultRight() {
        return PermissionLevel.ADMIN;
    }
}
