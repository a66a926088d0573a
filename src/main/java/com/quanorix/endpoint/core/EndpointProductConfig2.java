/*
 * Declares the endpoint product's configuration switches as typed nodes with defaults, and the
 * constructor binds each one to an identifier inside the product XML given to the superclass.
 * Field initializers run after super returns but before the constructor body, so each node already
 * exists with its default when it is registered, and is still null while the superclass
 * constructor runs. A separate getter reads a nested struct node and falls back to an empty
 * string.
 */
package com.quanorix.endpoint.core;

import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.core.config.ProductNode;
import com.quanorix.commontools.core.customizations.SecurityProductConfig2;
import com.quanorix.framework.proguard.NotShrinkable;

public class EndpointProductConfig2 extends SecurityProductConfig2 {
	public ProductNode<Boolean> SETTINGS_ENABLED = new ProductNode<>(Boolean.class, false);

	public ProductNode<Boolean> APPLICATION_BLOCKING_ENABLED = new ProductNode<>(Boolean.class, false);

	public ProductNode<Boolean> DEVICE_MANAGEMENT_ENABLED = new ProductNode<>(Boolean.class, false);

	public ProductNode<Boolean> CHARON_ANALYTICS_ENABLED = new ProductNode<>(Boolean.class, false);

	/**
	 * Unlike the other switches, import/export defaults to enabled.
	 */
	public ProductNode<Boolean> IMPORT_EXPORT_ENABLED = new ProductNode<>(Boolean.class, true);

	/**
	 * The only string node here, so it is bound with registerStringNode instead of
	 * registerBooleanNode.
	 */
	public ProductNode<String> IMPORT_EXPORT_PASSWORD = new ProductNode<>(String.class, "");

	public ProductNode<Boolean> BUSINESS_ACCOUNT_ACTIVATION_ENABLED = new ProductNode<>(Boolean.class, false);

	@NotShrinkable
	public EndpointProductConfig2(StandardEsetXmlData productConfigXml) {
			super(productConfigXml);

			registerBooleanNode(SETTINGS_ENABLED, "39908b9d-5739-4edb-b28d-383f429a5645");

			registerBooleanNode(APPLICATION_BLOCKING_ENABLED, "b5a0f7e3-42c5-40d1-8588-c47189627719");

			registerBooleanNode(DEVICE_MANAGEMENT_ENABLED, "ab8b0b84-a7bf-4e78-b52d-4b50730a3d19");

			registerBooleanNode(CHARON_ANALYTICS_ENABLED, "286bf52c-02af-457e-ab7f-798ce0b17cc4");

			registerBooleanNode(IMPORT_EXPORT_ENABLED, "091b1cd3-22ea-4a0f-918e-2d05dccc7660");

			registerStringNode(IMPORT_EXPORT_PASSWORD, "156ebb6e-7688-426a-9ad2-49b596fc18cd");

			registerBooleanNode(BUSINESS_ACCOUNT_ACTIVATION_ENABLED, "a9d193ce-e1ab-4d80-86f8-55679f088e35");
	}

	/**
	 * Returns an empty string both when the struct node is missing and when it lacks the entry, so
	 * callers cannot tell the two cases apart.
	 */
	public String getEsetApplicationId() {
		StandardEsetXmlData.EsetXmlNode node = getStructNode("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8");

		return node != null ? node.getStringNode("978b3745-4801-4270-8824-a77ea9db3080", "") : "";
	}
}
