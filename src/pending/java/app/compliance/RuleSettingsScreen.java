/*
 * Settings page of application control, with rows for the user app list, an apps audit and a usage
 * overview. On attach it wires the toolbar fragment and asks by command whether usage monitoring
 * is available, disabling the usage-overview row when it is not. onAction then maps each row to
 * its destination.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import app.config6.NotificationSeverity;
import app.control.AppControlCommands;
import app.control.AppControlHelpUrls;
import com.quanorix.framework.commands.CommandHelper;
import app.feature.modules.SecurityFragment;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui.fragments.ToolbarFragment;
import app.widget.ToggleRowFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class RuleSettingsScreen extends PageController implements ToggleRowFragment.ToggleListener {

    public ToolbarFragment ruleListModel = new ToolbarFragment();

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        this.showNotice(ResourceIdBlockTwo.ruleSettingsTitle);

        this.ruleListModel.bindScreen(this);
        this.ruleListModel.setToggleListener(this);
        this.ruleListModel.setActionHandler(this);

        // if usage monitoring is not available, disable the menu item
        boolean isUsageMonitoringAvailable = (Boolean) CommandHelper.send(AppControlCommands.isUsageMonitoringAvailableKey).getResult();

        if (!isUsageMonitoringAvailable) {
            this.ruleListModel.findItem(R.id.usageOverviewRow).setEnabled(false);
        }
        
        // Status is set to NORMAL whether or not the row was disabled.
        this.onPageStatusChanged(NotificationSeverity.NORMAL);
    }

    @Override
    public ToolbarFragment getFragment() {
        return this.ruleListModel;
    }

    @Override
    public void onAction(int itemId) {
        if (R.id.appListRow == itemId) {
            this.navigateToSubPage(UserAppsFragment.class);
        } else if (R.id.appsAuditRow == itemId) {
            // The audit opens a SecurityFragment built with false, the apps-audit title and its
            // help topic, through navigateTo instead of as a sub-page.
            this.navigateTo(SecurityFragment.class, SecurityFragment.createArguments(false, ResourceIdBlockTwo.appsAuditTitle, AppControlHelpUrls.appsAuditHelp));
        } else if (R.id.usageOverviewRow == itemId) {
            this.navigateToSubPage(UsageOverviewScreen.class);
        }

    }

    @Override
    public void onToggled(ToggleRowFragment view) {
    }


}
