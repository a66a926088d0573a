/*
 * Wizard page that asks the core for the installed security products and then either lists them or
 * lets the wizard redirect past the page. Both attaching and returning to the foreground send the
 * same query. The reply comes back through the annotated handler, which fills the fragment and
 * shows Cancel and Next, or calls invokeRedirectEvent when the list is empty. Those two buttons
 * turn into SKIP and NEXT wizard events, so onWizardPageInit must have stored the controller
 * before any reply or click arrives.
 */
package com.quanorix.commongui.gui.startup.controllers;

import com.quanorix.commoncore.R;
import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.startup.fragments.SecurityProductsDetectionFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.ItemStatus;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

import java.util.List;

@AnalyticsName(value = "DONT_TRACK")
public class SecurityProductsDetectionController extends PageController implements IWizardSubPage {
    public SecurityProductsDetectionFragment m_fragment = new SecurityProductsDetectionFragment();
    public IWizardController m_wizardController;

    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.simple_product_name);
        // The status starts as undefined and is not changed again in this class.
        setPageStatus(ItemStatus.UNDEFINED);

        // The result does not come back from this call; it arrives later in onReplyReceived.
        CommandHelper.send(CmdCode.SECURITY_PRODUCTS_GET_ALL);
    }

    @Override
    public void onForeground() {
        // The query is sent again each time the page returns to the foreground, so a fresh reply
        // replaces the list shown before.
        CommandHelper.send(CmdCode.SECURITY_PRODUCTS_GET_ALL);
    }

    public void onFragmentClick(int id) {
        if (id == CommonButtonBarButtons.BUTTON_CANCEL.getCode()) {
            m_wizardController.invokeWizardEvent(WizardEvent.SKIP);
        } else if (id == CommonButtonBarButtons.BUTTON_NEXT.getCode()) {
            m_wizardController.invokeWizardEvent(WizardEvent.NEXT);
        } else {
            super.onFragmentClick(id);
        }
    }

    /**
     * Receives the reply to SECURITY_PRODUCTS_GET_ALL, matched by the key name in GuiEventCode. An
     * empty list moves the wizard on without ever showing this page's buttons.
     */
    @Handler(declaredIn = GuiEventCode.class, key = "SECURITY_PRODUCTS_GET_ALL_RESULT")
    public void onReplyReceived(List<InstalledApplication> productList) {
        if (productList.isEmpty()) {
            m_wizardController.invokeRedirectEvent();
        } else {
            m_fragment.setDetectedApps(productList);
            showBottomBarButtons(CommonButtonBarButtons.BUTTON_CANCEL, CommonButtonBarButtons.BUTTON_NEXT);
        }
    }

    @Override
    public void onWizardPageInit(IWizardController wizardController) {
        m_wizardController = wizardController;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent event) {
        // Returns true for every event, whatever its kind.
        return true;
    }
}
