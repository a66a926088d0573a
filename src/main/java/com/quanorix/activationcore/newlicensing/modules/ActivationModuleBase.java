/*
 * Base module that answers the IS_ACTIVATION_TYPE_AVALIABLE command by delegating to an
 * overridable check, which returns false here. Subclasses override isActivationTypeAvailable to
 * report real availability through the same command.
 */
package com.quanorix.activationcore.newlicensing.modules;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.framework.commands.Handler;

public class ActivationModuleBase extends ModuleBase {

    @Handler(declaredIn = ActivationDirectCmdCode.class, key = "IS_ACTIVATION_TYPE_AVALIABLE")
    public boolean handleIsActivationTypeAvailable() {
        return isActivationTypeAvailable();
    }

    public boolean isActivationTypeAvailable() {
        return false;
    }

}
