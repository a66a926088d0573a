/*
 * Reuses the whole web purchase flow with the renewal link from the product configuration,
 * registers under its own module address, and is offered only when premium license renewal is
 * available.
 */
package com.quanorix.activationcore.core.module.modules.activation;

import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.modules.ModuleAddress;

public class WebRenewLicenseModule extends WebBuyLicenseModule {
    public WebRenewLicenseModule() {
        super(CommonProductConfig.getInstance().WEB_RENEW_WEB_LINK);
    }

    @Override
    public ModuleAddress getModuleAddress() {
        return ModuleAddresses.WEB_RENEW;
    }

    @Override
    public boolean isActivationTypeAvailable() {
        return super.isPremiumLicenseRenewAvailable();
    }
}
