/*
 * Lists the applications reported as missing and sets the page status to ATTENTION_REQUIRED while
 * any remain. It starts from the last missingAppsListChanged data and updates through the event
 * handler. Choosing an app sends the installRequiredAppKey command for it. createNavigationPath
 * gives other code, such as the missing-apps notification, a path to this screen inside the
 * application-control module.
 */
package app.compliance;

import com.quanorix.commongui.gui.common.controllers.PageController;

import app.base3.SelectableListFragment;
import app.config6.NotificationSeverity;
import app.control.AppControlCommands;
import app.control.AppControlEvents;
import com.quanorix.framework.commands.CommandHelper;
import app.resources.ids.ResourceIdBlockTwo;
import app.rules.ApplicationInfo2;
import app.ui.fragments.SelectableListFragment2;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.controllers.GuiModuleLookup;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.framework.commands.Handler;
import java.util.List;

public class MissingApplicationsScreen extends PageController implements SelectableListFragment.ItemSelectionListener {

    public SelectableListFragment2 missingAppsModel = new SelectableListFragment2();

    public static GuiModuleNavigationPath createNavigationPath() {
        return GuiModuleNavigationPath.create(GuiModuleLookup.ModuleId.APPLICATION_CONTROL, MissingApplicationsScreen.class);
    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);

        this.missingAppsModel.setSelectionListener(this);
        this.showNotice(ResourceIdBlockTwo.missingAppsTitle);

        // Feeds the last published list through the handler, so the first display and its status
        // follow the same rules as later updates.
        this.onMissingAppsChanged((List) CommandHelper.getLastEventData(AppControlEvents.missingAppsListChanged));
    }

    @Override
    public PageContentFragment getFragment() {
        return this.missingAppsModel;
    }

    @Override
    public void onListItemSelected(Object item) {
        // Items are cast to ApplicationInfo2.
        this.showAppDetails((ApplicationInfo2) item);
    }

    @Handler(
            declaredIn = AppControlEvents.class,
            key = "MISSING_APPLICATIONS_LIST_CHANGED"
    )
    public void onMissingAppsChanged(List<ApplicationInfo2> apps) {
        this.missingAppsModel.setItems(apps);
        // An empty list returns the page to NORMAL; any non-empty list, for example one with two
        // apps, sets ATTENTION_REQUIRED.
        if (apps.size() == 0) {
            this.onPageStatusChanged(NotificationSeverity.NORMAL);
        } else {
            this.onPageStatusChanged(NotificationSeverity.ATTENTION_REQUIRED);
        }
    }

    public void showAppDetails(ApplicationInfo2 missingApp) {
        CommandHelper.send(AppControlCommands.installRequiredAppKey, missingApp);
    }
}
