package app.compliance;

import app.base3.TabsFragment;
import app.resources.ids.ResourceIdBlockTwo;
import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;
import com.quanorix.commongui.gui.common.fragments.FragmentContract;

public class ComplianceMenuPage extends TabsFragment {

    /**
     * tabAll keeps its default 0. CategoryListPage passes tabUser when it requests its navigation
     * stack.
     */
    public static int tabAll;

    public static int tabUser = 1;

    public static int tabSystem = 2;

    public ComplianceMenuPage() {
        setInitialPage(ScanLayouts.complianceMenu);
        addTab(RuleAppsFragment.class, ScanViewIds.ruleAppsTab);
        addTab(NonComplianceAppsPage.class, ScanViewIds.categoryRulesTab);
        addTab(AppUsageScreen.class, ScanViewIds.appUsageTab);
    }

    @Override
    public void attachFragment(FragmentContract fragment) {
        super.attachFragment(fragment);
        showNotice(ResourceIdBlockTwo.complianceTitle);
    }
}
