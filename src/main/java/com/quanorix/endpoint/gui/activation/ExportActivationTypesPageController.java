/*
 * Drives the export wizard page that lists activation types available for license export. On
 * attach it filters the registered type descriptors, hands them to its fragment, and registers
 * itself as the click listener and selection delegate. A selection becomes an
 * ActivationWizardEvent sent to the wizard stored by onWizardPageInit, so that call must come
 * before any selection or m_wizard is still null.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.endpoint.R;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.HelpActivation;
import com.quanorix.activationgui.common.ActivationWizardEvent;
import com.quanorix.activationgui.common.ActivationsTypeConfigManager;
import com.quanorix.activationgui.common.UiActivationTypeDescriptor;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.IWizardSubPage;
import com.quanorix.commongui.gui.wizard.transition.IWizardEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.components.ServiceModulesManager;

import java.util.LinkedList;
import java.util.List;

/**
 * Controller for export activation types page.
 *
 */
@AnalyticsName(value = "ExportActivationTypes")
public class ExportActivationTypesPageController extends PageController implements
        ExportActivationTypesPageFrament.MenuSelectionDelegate, IWizardSubPage {

    public IWizardController m_wizard;
    public final ExportActivationTypesPageFrament m_fragment = new ExportActivationTypesPageFrament();

    /**
     * With forExport false every registered descriptor is kept. With true, a descriptor without a
     * module is kept unchecked; one with a module is kept only if it is marked export available
     * and the module answers the availability command with Boolean.TRUE. A null result, false, or
     * any other object drops it. The manager's order is preserved.
     */
    public static List<UiActivationTypeDescriptor> getActivationControllers(boolean forExport) {
        ActivationsTypeConfigManager activationsTypeConfigManager = ServiceModulesManager
                .get(ActivationsTypeConfigManager.class);
        List<UiActivationTypeDescriptor> descriptors = new LinkedList<UiActivationTypeDescriptor>();

        for (UiActivationTypeDescriptor descriptor : activationsTypeConfigManager.getActivationUIDescriptors()) {
            if (forExport) {
                if (descriptor.getModule() != null) {
                    if (!descriptor.isExportAvailable()) {
                        continue;
                    }

                    // The module is asked directly, and the reply's result is read straight away.
                    Object exportAviableResponse = CommandHelper.send(descriptor.getModule(),
                            ActivationDirectCmdCode.IS_ACTIVATION_TYPE_AVALIABLE).getResult();
                    if (!Boolean.TRUE.equals(exportAviableResponse)) {
                        continue;
                    }
                }
            }

            descriptors.add(descriptor);
        }

        return descriptors;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);

        setHeader(R.string.export_license_title);

        setHelpPage(HelpActivation.LICENSE);

        // The list is built once per attach, so availability reflects module answers at that
        // moment.
        m_fragment.setActivationMenuItems(getActivationControllers(true));
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setOnMenuSelectionDelegate(this);
    }

    public final void invokeActivationType(UiActivationTypeDescriptor descriptor) {
        ActivationWizardEvent wizardEvent = new ActivationWizardEvent(descriptor);
        m_wizard.invokeWizardEvent(wizardEvent);
    }

    @Override
    public void onSelection(UiActivationTypeDescriptor descriptor) {
        invokeActivationType(descriptor);
    }

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        // Stored wizard used by invokeActivationType to send the chosen type.
        m_wizard = wizard;
    }

    @Override
    public boolean onWizardEvent(IWizardEvent ev) {
        // Every wizard event is reported as handled, whatever its type.
        return true;
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }

    @Override
    public boolean isStoredInNavigationStack() {
        return true;
    }

}
