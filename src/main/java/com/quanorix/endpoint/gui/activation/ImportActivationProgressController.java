/*
 * Shows progress for an activation that uses an imported account. When the wizard page
 * initializes, it reads the credentials stored in the wizard runtime context under the
 * import/export key and, if present, sends an activate command with username and password to the
 * license import module. The skip button turns into a SKIP wizard event; every other button goes
 * to the base page.
 */
package com.quanorix.endpoint.gui.activation;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationgui.gui.newlicensing.controllers.EcpActivationProgressPageController;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.wizard.IWizardController;
import com.quanorix.commongui.gui.wizard.WizardContextKeys;
import com.quanorix.commongui.gui.wizard.transition.WizardEvent;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

@AnalyticsName(value = "DONT_TRACK")
public class ImportActivationProgressController extends EcpActivationProgressPageController implements IEventHandler {
    @Override
    public void onAttachToFragment(PageFragment pageFragment) {
        super.onAttachToFragment(pageFragment);
    }

    @Override
    public void onFragmentClick(int buttonCode) {
        if (buttonCode == CommonButtonBarButtons.BUTTON_SKIP.getCode()) {
            invokeWizardEvent(WizardEvent.SKIP);
        } else {
            super.onFragmentClick(buttonCode);
        }
    }

    @Override
    public void onWizardPageInit(IWizardController wizard) {
        // Base initialization runs before the command is sent.
        super.onWizardPageInit(wizard);
        // The stored value must be Credentials or null, or the cast throws ClassCastException.
        Credentials accountToActivate = (Credentials) wizard.getExecutionContext().getRuntimeValue(
                WizardContextKeys.IMPORT_EXPORT_ACTIVATION_CREDENTIALS);

        // With no stored credentials nothing is sent and only the base progress page behavior
        // remains.
        if (accountToActivate != null) {
            // A new Credentials is built from the stored username and password and tagged as a
            // frontend activation.
            CommandHelper.send(ModuleAddresses.LICENSE_IMPORT_ACTIVATION,
                    ActivationDirectCmdCode.ACTIVATION_ACTIVATE_WITH_UP, new ActivationData(
                            ActivationData.Tag.FRONTEND_ACTIVATION, new Credentials(
                                    accountToActivate.getUsername(), accountToActivate.getPassword())));
        }
    }
}
