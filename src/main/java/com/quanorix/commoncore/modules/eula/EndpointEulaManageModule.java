/*
 * Names the endpoint EULA versions and reports version 2 as the latest; both versions and
 * getProductEulaTag use the same tag string.
 */
package com.quanorix.commoncore.modules.eula;

import com.quanorix.commoncore.core.eula.EulaManageModule;
import com.quanorix.commoncore.core.eula.EulaVersion;

public class EndpointEulaManageModule extends EulaManageModule {

    public static final EulaVersion EULA_EESA_2019 = new EulaVersion(1, "EULA-BUS-EESA");
    public static final EulaVersion EULA_EESA_2020_1 = new EulaVersion(2, "EULA-BUS-EESA");
    /**
     * Alias returned by getLatestAvailableEula; pointing it at a newer constant changes which
     * version counts as latest.
     */
    public static final EulaVersion EULA_CURRENT_EESA = EULA_EESA_2020_1;

    @Override
    public EulaVersion getLatestAvailableEula() {
        return EULA_CURRENT_EESA;
    }


    @Override
    public String getProductEulaTag() {
        return "EULA-BUS-EESA";
    }
}
