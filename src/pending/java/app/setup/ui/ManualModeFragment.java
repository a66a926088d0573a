/*
 * Wizard step that turns on manual setup mode and waits until the license allows moving on. When
 * the page is ready, it sets MANUAL_SETUP_MODE in settings. It then either advances at once if a
 * trial is active, or shows a setup item and an uninstall item in the action bar. A later change
 * to a PREMIUM license also advances. The StepContext from onAttach drives all navigation, so
 * onAttach must run before onFragmentReady.
 */
package app.setup.ui;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.framework.commands.Handler;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;

import app.antivirus3.AntivirusEventKeys;

import app.base3.MenuActions;
import app.base3.MenuItem;
import app.base3.MenuItemFactory;
import app.base3.MenuItems;

import app.config6.CommandKeys;
import app.config6.LicenseType2;

import com.quanorix.framework.commands.CommandHelper;

import app.license.LicenseHelper;

import app.requests.RequestKeys;

import app.resources.ids.ResourceIdBlockTwo;

import app.setup.keys.SetupSettingKeys;

import app.ui2.StatusFragment;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import app.wizard2.FlowHandler;
import app.wizard2.StepContext;

import java.util.Arrays;

import settings.SettingsFacade;

public class ManualModeFragment extends PageController implements FlowHandler {
    /**
     * Custom wizard event sent when the setup item is long-pressed, so the flow can branch away
     * from the plain NEXT and BACK events.
     */
    public static final WizardEvent MANUALLY_COMMAND = new WizardEvent("manually", true);
    public static final MenuItem SETUP_ITEM = MenuItemFactory.createItem(0, ResourceIdBlockTwo.setupManually);

    private final StatusFragment resultView = new StatusFragment();
    private StepContext presenter;

    @Override
    public void onFragmentReady(PageFragment fragmentContract) {
        super.onFragmentReady(fragmentContract);
        setTitleRes(ResourceIdBlockTwo.setupTitle);
        onItemChanged(MenuActions.BACK, null);
        SettingsFacade.set(SetupSettingKeys.MANUAL_SETUP_MODE, true);
        if (LicenseHelper.isTrialActive()) {
            presenter.navigate(WizardEvent.NEXT);
        } else {
            getPageFrameFragment().getActionBar().setItems(Arrays.asList(SETUP_ITEM, MenuItems.UNINSTALL), true);
        }
        // The status view's visibility comes from the result object of the config request, cast to
        // Boolean.
        resultView.setVisible((Boolean) CommandHelper.send(RequestKeys.CONFIG_REQUEST).getResult());
    }

    @Override
    @Handler(declaredIn = AntivirusEventKeys.class, key = "LICENSE_TYPE_CHANGED")
    public void onLicenseTypeChanged(LicenseType2 licenseType) {
        super.onLicenseTypeChanged(licenseType);
        // Any other license type leaves the page where it is.
        if (licenseType == LicenseType2.PREMIUM) {
            presenter.navigate(WizardEvent.NEXT);
        }
    }

    @Override
    public void onAction(int resourceId) {
        if (resourceId == MenuActions.BACK.getResolvedId()) {
            presenter.navigate(WizardEvent.BACK);
        } else {
            super.onAction(resourceId);
        }
    }

    @Override
    public void onAttach(StepContext stepContext) {
        this.presenter = stepContext;
    }

    @Override
    public void onItemLongSelected(int resourceId) {
        // Uninstall does not return after sending its command. Its id then fails the setup check
        // below and is also passed to the superclass.
        if (resourceId == MenuItems.UNINSTALL.getResolvedId()) {
            CommandHelper.send(CommandKeys.uninstallApplication);
        }
        if (resourceId == SETUP_ITEM.getResolvedId()) {
            // Only the setup item navigates, and it sends MANUALLY_COMMAND rather than NEXT.
            presenter.navigate(MANUALLY_COMMAND);
        } else {
            super.onItemLongSelected(resourceId);
        }
    }

    @Override
    public PageContentFragment getFragment() {
        return resultView;
    }

    @Override
    public boolean accepts(IWizardEvent action) {
        return true;
    }
}
