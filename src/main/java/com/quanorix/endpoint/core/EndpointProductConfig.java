package com.quanorix.endpoint.core;

import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.commontools.core.customizations.SecurityProductConfig;
import com.quanorix.framework.proguard.NotShrinkable;

/**
 * Endpoint product flags, read once from the XML config in the constructor. Each flag is final
 * after construction.
 */
public class EndpointProductConfig extends SecurityProductConfig
{
	public final boolean SETTINGS_ENABLED;

	// APPLICATION BLOCKING
	public final boolean APPLICATION_BLOCKING_ENABLED;

	// BUSINESS DEVICE  MANAGEMENT
	public final boolean DEVICE_MANAGEMENT_ENABLED;

	// ANALYTICS
	public final boolean CHARON_ANALYTICS_ENABLED;

	// IMPORT/EXPORT
	public final boolean IMPORT_EXPORT_ENABLED;
	public final String IMPORT_EXPORT_PASSWORD;

	// ERA
	public final Boolean BUSINESS_ACCOUNT_ACTIVATION_ENABLED;

	/**
	 * Casts the common instance. This throws ClassCastException if the active config is not an
	 * EndpointProductConfig.
	 */
	public static EndpointProductConfig getInstance()
	{
		return (EndpointProductConfig) CommonProductConfig.getInstance();
	}

	@NotShrinkable
	public EndpointProductConfig(StandardEsetXmlData config)
	{
		// The base config is read first. Fields below only add endpoint nodes.
		super(config);

		// Node ids are opaque keys. The second argument is used when the node is absent.
		SETTINGS_ENABLED = config.getBooleanNode("39908b9d-5739-4edb-b28d-383f429a5645", false);

		// If not enabled explicitly node will be missing in the config => default is false
		APPLICATION_BLOCKING_ENABLED = config.getBooleanNode("b5a0f7e3-42c5-40d1-8588-c47189627719", false);

		// If not enabled explicitly node will be missing in the config => default is false
		DEVICE_MANAGEMENT_ENABLED = config.getBooleanNode("ab8b0b84-a7bf-4e78-b52d-4b50730a3d19", false);

		// If not enabled explicitly node will be missing in the config => default is false
		CHARON_ANALYTICS_ENABLED = config.getBooleanNode("286bf52c-02af-457e-ab7f-798ce0b17cc4", false);

		// Unlike the other flags, import/export defaults to enabled when its node is absent.
		IMPORT_EXPORT_ENABLED = config.getBooleanNode("091b1cd3-22ea-4a0f-918e-2d05dccc7660", true);
		IMPORT_EXPORT_PASSWORD = config.getStringNode("156ebb6e-7688-426a-9ad2-49b596fc18cd", "");

		// ERA
		BUSINESS_ACCOUNT_ACTIVATION_ENABLED = config.getBooleanNode("a9d193ce-e1ab-4d80-86f8-55679f088e35", false);
	}

	/**
	 * Reports only the CHARON_ANALYTICS_ENABLED flag.
	 */
	public boolean isAnalyticsEnabled()
	{
		return CHARON_ANALYTICS_ENABLED;
	}
}
