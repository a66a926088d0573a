/*
 * Lists the application-control permission rules and lets the user remove the selected ones. Items
 * come from the getPermissionRules command, and each is named by mapping its rule's category id to
 * a PermissionType title. On attach, the ADD menu item is tied through a policy binder to the
 * appControlPackageNameRules setting. Removal gathers the selected rules' category ids into one
 * flag value, sends a single removal command, ends selection mode and reloads the list.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import app.base3.MenuItem;
import app.base3.MenuItems;
import app.base3.ScreenHost;
import app.control.AppControlHelpUrls;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterRuleKeys;
import app.flags.BitFlags;
import com.quanorix.commongui.androidapi.GuiResources;
import app.policy.binding.MenuPolicyBinder;
import app.policy.storage.ConfigurationSettingObserver;
import app.rules.PermissionRule;
import app.rules.Rule;
import app.tasks2.Job;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import settings.appcontrol.AppControlSettings;
import status.PermissionType;

public class AppUsageScreen extends AbstractAppListPage {

    /**
     * Registers the binder with the page first, then ties only MenuItems.ADD to the
     * appControlPackageNameRules setting.
     */
    private void addUsageFilter() {
        PageFragment listView = this.getPageHost().getPageFragment();

        MenuPolicyBinder filterAction = new MenuPolicyBinder(
                this.getComponent(ConfigurationSettingObserver.class),
                listView
        );

        this.addPolicyBinder(filterAction);

        filterAction.bindMenuItems(
                AppControlSettings.appControlPackageNameRules,
                Collections.singleton(MenuItems.ADD)
        );
    }

    @Override
    public void attachTo(PageFragment contentPage, ScreenHost host) {
        super.attachTo(contentPage, host);

        this.setHelpTopic(AppControlHelpUrls.rulesPermissionHelp);
        this.addUsageFilter();
    }

    @Override
    public void onMenuItemClicked(int itemId) {
        // The loop's update clause runs after each assignment, so every selected Job's
        // PermissionRule category id is merged into flagBits with BitFlags.or, starting from 0;
        // with nothing selected, 0 is still sent.
        if (itemId == MenuItems.REMOVE.getResolvedId()) {
            Job selectedJob;
            int flagBits = 0; // aggregates all selected permission categories marked for removal

            for (Iterator iterator = this.getFragment().getSelectionModel().getSelectedItems().iterator(); iterator.hasNext(); flagBits = BitFlags.or(flagBits, ((PermissionRule) selectedJob.getPayload()).getCategoryId())) {
                selectedJob = (Job) iterator.next();
            }

            CommandHelper.send(FilterRuleKeys.removePermissionRules, flagBits);
            this.finishSelection();
            this.refreshList();
        } else if (itemId == MenuItems.CANCEL.getResolvedId()) {
            this.finishSelection();
        } else {
            // Any id other than REMOVE and CANCEL goes to the base page.
            super.onMenuItemClicked(itemId);
        }
    }

    @Override
    public int getTitleRes() {
        return R.layout.permission_rules;
    }

    @Override
    public MenuItem getScreenId() {
        return ModuleIds.TEXT_ACTION;
    }

    @Override
    public String getItemName(Rule rule) {
        // Treats each rule here as a PermissionRule; its category id has to map through
        // PermissionType.fromFlag to a type that supplies the title.
        return GuiResources.getString(PermissionType.fromFlag(((PermissionRule) rule).getCategoryId()).getTitleRes());
    }

    @Override
    public List loadItems() {
        // The command's result is read right away and returned as the list.
        return (List) CommandHelper.send(FilterRuleKeys.getPermissionRules).getResult();
    }

    @Override
    public void openDetail() {
        this.getContentPage().navigateToClass(ComplianceSettingsPage.class);
    }
}
