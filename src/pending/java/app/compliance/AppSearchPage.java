/*
 * A settings-driven menu with two entries, one per name-rule type. On attach it sets the notice
 * title, ties the presenter to this page as both screen and listener, and then binds each entry's
 * visibility to its own setting. Tapping an entry opens RuleDetailFragment for that type. Admin
 * rights are the default.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import settings.appcontrol.AppControlSettings;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.NameRule;
import app.ui.fragments.CounterFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.usb.PermissionLevel;
import app.visibility.ItemVisibilityBinding;
import app.visibility.ItemVisibilityRule;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

/**
 * Lets the user pick between application-name and package-name rules.
 */
public class AppSearchPage extends PageController {

    /**
     * Created with the page and returned by getFragment, so attach and the visibility binding both
     * work on this one presenter.
     */
    public CounterFragment presenter = new CounterFragment();

    public AppSearchPage() {
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.nameRulesTitle);
        presenter.setScreen(this);
        presenter.setListener(this);
        // Visibility is bound last, after the presenter has been tied to this page.
        bindSearch();
    }

    private void bindSearch() {
        // The binding pairs the settings observer service with the presenter. It is handed to
        // addListener like the other pages' setting bindings.
        ItemVisibilityBinding binding =
                new ItemVisibilityBinding((ConfigurationSettingObserver) getService(ConfigurationSettingObserver.class), presenter);
        addListener(binding);
        // Each item's visibility follows the setting for its own rule type.
        binding.bindToggle(new ItemVisibilityRule(R.id.applicationNameItem, true), AppControlSettings.appControlNameRules);
        binding.bindToggle(new ItemVisibilityRule(R.id.packageNameItem, true), AppControlSettings.appControlPackageNameRules);
    }

    @Override
    public void onAction(int id) {
        // Both items open RuleDetailFragment and differ only in NameType. Other ids are ignored,
        // and super is not called.
        if (R.id.applicationNameItem == id) {
            // For example, tapping applicationNameItem opens RuleDetailFragment with
            // APPLICATION_NAME, and packageNameItem passes PACKAGE_NAME instead.
            navigateTo(RuleDetailFragment.class, RuleDetailFragment.createRuleTypeArgs(NameRule.NameType.APPLICATION_NAME));
            return;
        } else if (R.id.packageNameItem == id) {
            navigateTo(RuleDetailFragment.class, RuleDetailFragment.createRuleTypeArgs(NameRule.NameType.PACKAGE_NAME));
            return;
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return presenter;
    }

    @Override
    public PermissionLevel getDefaultRight() {
        // ADMIN is the same default right as the other rule-editing pages here, such as
        // AppItemPage, CategoryListPage and ComplianceSettingsPage.
        return PermissionLevel.ADMIN;
    }
}
