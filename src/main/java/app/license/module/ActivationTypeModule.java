/*
 * Answers the IS_ACTIVATION_TYPE_AVALIABLE command key by delegating to compute, which always
 * returns false, so the key always reports false.
 */
package app.license.module;

import com.quanorix.framework.commands.Handler;

import activation5.ActivationKeys;

import com.quanorix.commoncore.core.module.ModuleBase;

public class ActivationTypeModule extends ModuleBase {
    @Handler(declaredIn = ActivationKeys.class, key = "IS_ACTIVATION_TYPE_AVALIABLE")
    public boolean isActivationTypeAvailable() {
        return compute();
    }

    public boolean compute() {
        return false;
    }
}
