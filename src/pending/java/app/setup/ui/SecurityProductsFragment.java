/*
 * Wizard step that lists security products and lets the user continue or finish. It sends
 * LOAD_PRODUCTS when ready and on every resume. The SECURITY_PRODUCTS_GET_ALL_RESULT handler then
 * either ends the wizard on an empty list, or shows each product with its icon and enables the
 * FINISH and CONTINUE actions. The StepContext from onAttach handles every navigation.
 */
package app.setup.ui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.framework.commands.Handler;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.apps2.PackageInfoHelper;

import app.base3.MenuActions;

import app.config6.NotificationSeverity;

import com.quanorix.framework.commands.CommandHelper;

import app.guard.ApplicationRecord;

import app.products.ProductEventKeys;
import app.products.ProductRequests;

import app.resid.ResourceIds;

import app.ui2.ImageListFragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

public class SecurityProductsFragment extends PageController implements FlowHandler {
    private ImageListFragment listView = new ImageListFragment();
    private StepContext presenter;

    @Override
    public void onFragmentReady(PageFragment contract) {
        super.onFragmentReady(contract);
        setTitleRes(ResourceIds.securityProductsTitle);
        // The status starts undefined, and the menu stays unset until the first result arrives.
        onPageStatusChanged(NotificationSeverity.UNDEFINED);
        CommandHelper.send(ProductRequests.LOAD_PRODUCTS);
    }

    @Override
    public void onResume() {
        CommandHelper.send(ProductRequests.LOAD_PRODUCTS);
    }

    @Override
    public void onAction(int i) {
        // FINISH leaves the rest of the flow with SKIP, and CONTINUE moves to the next step.
        if (i == MenuActions.FINISH.getResolvedId()) {
            presenter.navigate(WizardEvent.SKIP);
        } else if (i == MenuActions.CONTINUE.getResolvedId()) {
            presenter.navigate(WizardEvent.NEXT);
        } else {
            super.onAction(i);
        }
    }

    @Override
    public void onAttach(StepContext presenter) {
        this.presenter = presenter;
    }

    @Handler(declaredIn = ProductEventKeys.class, key = "SECURITY_PRODUCTS_GET_ALL_RESULT")
    public void onProductsLoaded(List<ApplicationRecord> list) {
        // With no products there is nothing to show, so the whole wizard is finished instead of
        // displaying an empty list.
        if (list.isEmpty()) {
            presenter.finish();
            return;
        }
        // Icons are keyed by package name and looked up by each record's path, so with duplicate
        // package names the later record's icon wins. The map is rebuilt on every result, since
        // each resume requests the list again.
        Map map = new HashMap();
        for (ApplicationRecord application : list) {
            map.put(application.getPackageName(), findService(PackageInfoHelper.class).getAppIcon(application.getPath()));
        }
        listView.setDrawables(map);
        listView.showItems(list);
        onItemChanged(MenuActions.FINISH, MenuActions.CONTINUE);
    }

    @Override
    public PageContentFragment getFragment() {
        return listView;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }
}
