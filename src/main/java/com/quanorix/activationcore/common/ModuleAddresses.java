package com.quanorix.activationcore.common;

import com.quanorix.framework.modules.ModuleAddress;

/**
 * Address of Activation module
 * public module interface
 *
 */
public class ModuleAddresses {

    /**
     * Address of activation module
     */
    public static final ModuleAddress ACTIVATION = new ModuleAddress("ACTIVATION");

    /**
     * address of license key activation module
     */
    public static final ModuleAddress LICENSE_KEY_ACTIVATION = new ModuleAddress("LICENSE_KEY_ACTIVATION");

    /**
     * address of license upgrade activation module
     */
    public static final ModuleAddress LICENSE_UPGRADE_ACTIVATION = new ModuleAddress("LICENSE_UPGRADE_ACTIVATION");

    /**
     * address of refresh activation module
     */
    public static final ModuleAddress LICENSE_REFRESH_MODULE = new ModuleAddress("LICENSE_REFRESH_MODULE");

    /**
     * Address of import activation module
     */
    public static final ModuleAddress LICENSE_IMPORT_ACTIVATION = new ModuleAddress("LICENSE_IMPORT_ACTIVATION");

    /**
     * address of trial activation module
     */
    public static final ModuleAddress TRIAL_ACTIVATION = new ModuleAddress("TRIAL_ACTIVATION");

    /**
     * address of web activation module
     */
    public static final ModuleAddress WEB_ACTIVATION = new ModuleAddress("WEB_ACTIVATION");

    /**
     * address of web renew module
     */
    public static final ModuleAddress WEB_RENEW = new ModuleAddress("WEB_RENEW");

	/**
	 * address of debug refresh  module
	 */
	public static final ModuleAddress DEBUG_LICENSE_REFRESH_MODULE = new ModuleAddress("DEBUG_LICENSE_REFRESH_MODULE");
}
