package com.quanorix.antispamcore.core.modules;

import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Direct-access module that reports whether antispam can run on this device and whether the user
 * has switched it on.
 */
public interface ICallFilterApi extends IDirectAccessModule {
    /**
     * Checks if antispam is available for use on this phone.
     *
     * @return true if antispam is available for use, false otherwise
     */
    boolean isAvailable();

    /**
     * Checks if antispam is turned on by the user
     *
     * @return true if turned on, false otherwise
     */
    boolean isActive();
}
