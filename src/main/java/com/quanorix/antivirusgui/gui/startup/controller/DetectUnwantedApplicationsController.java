/*
 * Wizard step that asks whether to detect potentially unwanted applications, linking a
 * DetectUnwantedApplicationsFragment to AntivirusConfiguration. On attach it preselects the stored
 * choice, if one was ever set, and writes each later selection back to the configuration. On
 * wizard init it passes the fragment's validity on to the parent wizard.
 */
package com.quanorix.antivirusgui.gui.startup.controller;

import com.quanorix.antivirus.R;
import com.quanorix.antiviruscore.common.HelpAntivirus;
import com.quanorix.antiviruscore.core.modules.AntivirusConfiguration;
import com.quanorix.antivirusgui.gui.startup.fragment.DetectUnwantedApplicationsFragment;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.WizardSubPageController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.environment.EnvironmentHolder;

@AnalyticsName("Step 4 - Enable PUA")
public class DetectUnwantedApplicationsController extends WizardSubPageController {

    /**
     * The fragment is created in the constructor, so both onAttachToFragment and onWizardPageInit
     * can rely on it existing.
     */
    public DetectUnwantedApplicationsFragment m_fragment;

    public DetectUnwantedApplicationsController() {
        m_fragment = new DetectUnwantedApplicationsFragment();
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        setHeader(R.string.common_detect_pua);
        setHelpPage(HelpAntivirus.PUA);

        AntivirusConfiguration antivirusConfiguration = EnvironmentHolder.getEnvironment().getComponent(AntivirusConfiguration.class);
        // A choice is preselected only if the configuration reports one was set before; otherwise
        // the list keeps its own default.
        if (antivirusConfiguration.isUnwantedDetectionsSet()) {
            m_fragment.setUnwantedDetectionChecked(antivirusConfiguration.isUnwantedDetectionsEnabled());
        }

        // The listener looks up the configuration component again on every change and stores the
        // value at once, without waiting for the wizard to move on.
        m_fragment.setSelectionChangedListener(enabled -> EnvironmentHolder.getEnvironment().getComponent(AntivirusConfiguration.class).setUnwantedDetections(enabled));
    }

    @Override
    public void onWizardPageInit(final IWizardController parentController) {
        // The fragment's validate() results reach the parent wizard through this listener.
        m_fragment.setValidationStatusListener(parentController.getPageStatusValidationListener());
    }

    @Override
    public PageContentFragment getFragment() {
        return m_fragment;
    }
}
