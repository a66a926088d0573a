package com.quanorix.commoncore.core.providers;

import com.quanorix.activationcore.newlicensing.EcpLicenseLoader;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.framework.environment.IProvider;

/**
 * Loads license information for a given key
 */
public class LicenseLoaderProvider implements IProvider {
    /**
     * Loads license information for the given key
     * @param key license key
     * @return license info
     */
    public ECPLicenseInfo loadLicense(String key) {
        // The key is passed straight to the static loader, with no null or empty check here.
        return EcpLicenseLoader.loadLicense(key);
    }
}
