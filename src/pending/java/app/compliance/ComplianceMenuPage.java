/*
 * A tabbed compliance screen. The constructor sets the layout and registers three tabs, and attach
 * shows the compliance title.
 */
package app.compliance;

import com.quanorix.app.endpointsecurity.R;

import app.base3.TabsFragment;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

public class ComplianceMenuPage extends TabsFragment {

    /**
     * tabAll keeps its default 0. CategoryListPage passes tabUser when it requests its navigation
     * stack.
     */
    public static int tabAll;

    /**
     * Only tabUser is read elsewhere. Nothing in this class reads tabUser or tabSystem.
     */
    public static int tabUser = 1;

    public static int tabSystem = 2;

    public ComplianceMenuPage() {
        setInitialPage(R.layout.compliance_menu);
        addTab(RuleAppsFragment.class, R.id.ruleAppsTab);
        addTab(NonComplianceAppsPage.class, R.id.categoryRulesTab);
        addTab(AppUsageScreen.class, R.id.appUsageTab);
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        showNotice(ResourceIdBlockTwo.complianceTitle);
    }
}
