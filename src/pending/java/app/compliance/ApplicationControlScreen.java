/*
 * Main application-control page. It shows counts of exceptions, blocking rules and
 * out-of-compliance user apps, a toggle for blocking unknown sources, and rows that lead to
 * sub-pages. On attach it fills everything from the last published event data and a command query,
 * then binds the toggle to its policy setting. Later changes to the out-of-compliance list arrive
 * through the onUserAppsChanged handler, and toggling the row sends the new value by command.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.app.endpointsecurity.R;

import app.config6.NotificationSeverity;
import app.control.AppControlEvents;
import app.control.AppControlInfo;
import com.quanorix.framework.commands.CommandHelper;
import app.filter2.FilterEvents;
import app.filter2.FilterRuleKeys;
import app.policy.binding.ToggleBinding;
import app.policy.binding.TogglePolicyBinder;
import app.policy.storage.ConfigurationSettingObserver;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui.fragments.StatusOverviewFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.widget.ToggleRowFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.List;
import settings.appcontrol.AppControlSettings;

public class ApplicationControlScreen extends PageController implements ToggleRowFragment.ToggleListener {

    public StatusOverviewFragment ruleListModel = new StatusOverviewFragment();

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        this.showNotice(ResourceIdBlockTwo.applicationControlTitle);

        this.ruleListModel.bindScreen(this);
        this.ruleListModel.setToggleListener(this);
        this.ruleListModel.setActionHandler(this);

        // Counts are read from the last data each event carried, so the page shows values at once
        // instead of waiting for the next event.
        this.ruleListModel.setExceptionCount((Integer) CommandHelper.getLastEventData(FilterEvents.blockingExceptionsChanged));
        this.ruleListModel.setRuleCount((Integer) CommandHelper.getLastEventData(FilterEvents.blockingRulesChanged));

        boolean ruleSettingEnabled = (Boolean) CommandHelper.send(FilterRuleKeys.getBlockUnknownSources).getResult();
        this.ruleListModel.getUnknownSourcesToggle().setChecked(ruleSettingEnabled);

        // Calls the event handler directly with the last published list, so the first display goes
        // through the same path as later updates.
        this.onUserAppsChanged((List) CommandHelper.getLastEventData(AppControlEvents.outOfComplianceUserAppsChanged));

        this.onPageStatusChanged(NotificationSeverity.NORMAL);

        // Policy binding runs last, after the toggle already has its checked state from the
        // command.
        this.bindPolicySettings();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.ruleListModel;
    }

    @Override
    public void onAction(int itemId) {
        // Each row id maps to one sub-page, with unknownSourcesRow opening ExcludedAppsScreen; an
        // unmatched id does nothing.
        if (R.id.complianceSettingsRow == itemId) {
            this.navigateToSubPage(ComplianceSettingsPage.class);
        } else if (R.id.complianceMenuRow == itemId) {
            this.navigateToSubPage(ComplianceMenuPage.class);
        } else if (R.id.userAppsRow == itemId) {
            this.navigateToSubPage(UserAppsPage.class);
        } else if (R.id.unknownSourcesRow == itemId) {
            this.navigateToSubPage(ExcludedAppsScreen.class);
        } else if (R.id.attentionAppsRow == itemId) {
            this.navigateToSubPage(AttentionAppsFragment.class);
        }

    }

    @Override
    public void onToggled(ToggleRowFragment view) {
        // Only the unknown-sources row sends anything, and its checked state is forwarded as it
        // is.
        if (R.id.unknownSourcesRow == view.getRowId()) {
            boolean enabled = view.isChecked();
            CommandHelper.send(FilterRuleKeys.setBlockUnknownSources, enabled);
        }

    }

    /**
     * Ties the unknownSourcesRow toggle to the appControlBlockUnknownSources setting through a
     * binder registered with the page.
     */
    public final void bindPolicySettings() {
        TogglePolicyBinder rulesDialogAction = new TogglePolicyBinder(
                this.getComponent(ConfigurationSettingObserver.class),
                this.ruleListModel
        );

        this.addPolicyBinder(rulesDialogAction);

        rulesDialogAction.bindToggle(
                new ToggleBinding(R.id.unknownSourcesRow, false),
                AppControlSettings.appControlBlockUnknownSources
        );
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "OUT_OF_COMPLIANCE_LIST_USER_APPS_CHANGED"
    )
    public void onUserAppsChanged(List<AppControlInfo> apps) {
        // Only the list's size is kept.
        this.ruleListModel.setOutOfComplianceCount(apps.size());
    }
}
