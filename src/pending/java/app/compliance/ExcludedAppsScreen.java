/*
 * Shows apps installed from unknown sources as a single-select checkable list, with the apps
 * covered by exception rules checked. On attach it connects the list's adapter to selection
 * handling and loads both lists by command.
 */
package app.compliance;

import app.base3.SelectableListFragment;
import app.control.AppControlHelpUrls;
import com.quanorix.framework.commands.CommandHelper;
import app.events3.RequestKeys;
import app.filter2.FilterRuleKeys;
import app.resources.ids.ResourceIdBlockTwo;
import app.ui.fragments.CheckableListFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import java.util.List;

public class ExcludedAppsScreen extends SelectableListFragment {

    /**
     * Page content returned by getFragment; its adapter drives selection.
     */
    public CheckableListFragment exclusionListModel = new CheckableListFragment(false);

    /**
     * The item list is set first, then the exception rules choose which of those items appear
     * selected.
     */
    private void loadExclusions() {
        this.showNotice(ResourceIdBlockTwo.excludedAppsTitle);

        List installedFromUnknownSources = (List) CommandHelper.send(RequestKeys.installedAppsGetInstalledFromUnknownSources).getResult();
        this.exclusionListModel.setItems(installedFromUnknownSources);

        List exceptions = (List) CommandHelper.send(FilterRuleKeys.getExceptionRules).getResult();
        this.exclusionListModel.updateSelectedIds(exceptions);
    }

    @Override
    public void onAttachToFragment(PageFragment contentPage) {
        super.onAttachToFragment(contentPage);
        this.setSelectionAdapter(this.exclusionListModel.getAdapter());
        this.setMultiSelect(false);
        this.setHelpTopic(AppControlHelpUrls.rulesSourceHelp);
        this.loadExclusions();
    }

    @Override
    public PageContentFragment getFragment() {
        return this.exclusionListModel;
    }
}
