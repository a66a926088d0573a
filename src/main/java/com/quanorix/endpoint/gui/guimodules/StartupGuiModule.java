/*
 * Reacts to startup events. After a successful activation from the managed-activation module
 * address, it posts the startup-wizard-completed event, but only if the user part of the wizard is
 * already done. Link-based import and enrollment events open the matching wizards. When the wizard
 * completes, the module stores the completed flag and asks for an asynchronous application reload.
 * It posts the after-wizard event only once that reload delivers a result.
 */
package com.quanorix.endpoint.gui.guimodules;

import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.module.GuiModuleBase;
import com.quanorix.endpoint.androidapi.GuiTools;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.gui.settings.SettingKey;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.NoData;
import com.quanorix.framework.entities.ParametrizedAction;
import com.quanorix.framework.observable.AsyncResult;
import com.quanorix.framework.observable.Observer;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.mdmcore.core.common.EventCode;

public class StartupGuiModule extends GuiModuleBase {

    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    public void handleActivated(ActivationResult activationResult) {

        // A result code of 0 is treated as success, and only activations reported from this one
        // module address are considered.
        if (activationResult.getResultCodes().getResult() == 0
                && activationResult.getModuleAddress() == EndpointModuleAddresses.ERA_MANAGED_ACTIVATION) {
            // If the user has not finished the wizard's interactive steps, the activation alone
            // does not complete the wizard.
            if (SettingsHelper.get(SettingKey.STARTUP_WIZARD_USER_INTERACTION_COMPLETED).booleanValue()) {
                CommandHelper.postEvent(GuiEventCode.STARTUP_WIZARD_COMPLETED);
            }
        }
    }

    @Handler(declaredIn = com.quanorix.importexportcore.common.entities.EventCode.class, key = "IMPORT_VIA_LINK")
    public void handleImportViaLink() {
        GuiTools.showImportWizard();
    }

    @Handler(declaredIn = EventCode.class, key = "MDM_ENROLL_VIA_LINK")
    public void handleMdmEnrollViaLink() {
        GuiTools.showEnrollWizard();
    }

    @Handler(declaredIn = com.quanorix.commoncore.common.GuiEventCode.class, key = "STARTUP_WIZARD_COMPLETED")
    public void handleStartupWizardCompleted() {
        // The flag is stored before the reload is requested, so it is already in place when the
        // reload begins.
        SettingsHelper.set(com.quanorix.commoncore.core.settings.SettingKey.STARTUP_WIZARD_COMPLETED, Boolean.TRUE);

        AsyncResult result = CommandHelper.send(CmdCode.RELOAD_APPLICATION_ASYNC).getResult();

        Observer observer = new Observer<>();
        // Runs only when the reload's asynchronous result reaches the observer, so the follow-up
        // event is posted after the reload rather than right after the request.
        observer.setOnResultAction((ParametrizedAction<NoData>) aData -> {
            CommandHelper.postEvent(GuiEventCode.AFTER_STARTUP_WIZARD_COMPLETED);
        });
        result.subscribe(observer);
    }
}
