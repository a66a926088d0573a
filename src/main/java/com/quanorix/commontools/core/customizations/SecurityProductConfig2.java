/*
 * Describes the same security feature switches as keyed ProductNode objects rather than final
 * fields. Each static node carries its value type and a default, false for the booleans and an
 * empty string for the manufacturer node, and the constructor registers it with its XML key
 * through the base class. Because the nodes are static, every instance shares them, and each
 * construction passes the same node objects to the register calls again. The connected home, app
 * lock, banking protection and manufacturer nodes, which the field-based config only reads, have
 * their own nodes here.
 */
package com.quanorix.commontools.core.customizations;

import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.core.config.ProductNode;

public class SecurityProductConfig2 extends CommonProductConfig2 {
    /**
     * The second constructor argument is the default value, and it is false for every boolean node
     * in this class.
     */
    public static ProductNode<Boolean> ANTITHEFT_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> ANTISPAM_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> IS_VIRUS_DATABASE_AUTO_UPDATE_FREE = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> ANTIPHISHING_ACTIVE = new ProductNode<Boolean>(Boolean.class, false);

    public static ProductNode<Boolean> ANTIVIRUS_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> CONNECTED_HOME_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> APP_LOCK_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> BANKING_PROTECTION_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> ANTIPHISHING_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    /**
     * This is the only String node, and it defaults to an empty string rather than null.
     */
    public static ProductNode<String> ANTIVIRUS_DO_NOT_DISPLAY_SYSTEM_APP_THREATS_FOR_MANUFACTURER = new ProductNode<String>(String.class, "");

    public static ProductNode<Boolean> ANTITHEFT_SMS_COMMANDS_ENABLED = new ProductNode<Boolean>(Boolean.class, false);
    public static ProductNode<Boolean> ANTITHEFT_TRUSTED_FRIEND_ENABLED = new ProductNode<Boolean>(Boolean.class, false);

    public SecurityProductConfig2(StandardEsetXmlData configData) {
        // The base constructor runs first, so the common nodes are registered before these
        // security nodes.
        super(configData);

        registerBooleanNode(ANTIVIRUS_ENABLED, "ebab9e1b-7669-47c7-8ff4-c17e00ef3928");
        registerBooleanNode(CONNECTED_HOME_ENABLED, "1dcfcfda-fdbb-4152-a9d2-547390263051");
        registerBooleanNode(ANTITHEFT_ENABLED, "b4f37fc3-3322-4065-ba21-3974d31dad0d");
        registerBooleanNode(APP_LOCK_ENABLED, "a4618a69-200d-4ac5-b07a-07c17598d3fc");
        registerBooleanNode(BANKING_PROTECTION_ENABLED, "7746631e-0273-4ce6-b1d9-99c5f496b2db");
        registerBooleanNode(ANTISPAM_ENABLED, "29ddc90a-f168-4373-abb7-d71d7d485b79");
        registerBooleanNode(ANTIPHISHING_ENABLED, "7c3760d7-a4eb-45d0-a35e-124341788f5c");
        registerBooleanNode(ANTIPHISHING_ACTIVE, "e97422bc-ec7b-4ccf-a770-8c08005c83ec");
        registerBooleanNode(IS_VIRUS_DATABASE_AUTO_UPDATE_FREE, "51609bdf-8191-4f15-b289-8d1a6a068368");
        // Uses the string variant of registration so that the key is bound to a node typed as
        // String.
        registerStringNode(ANTIVIRUS_DO_NOT_DISPLAY_SYSTEM_APP_THREATS_FOR_MANUFACTURER, "66f2cce5-8128-495d-aad0-070b8792f789");

        registerBooleanNode(ANTITHEFT_SMS_COMMANDS_ENABLED, "7d22d288-9573-4231-92a3-b0e6602e6f8f");
        registerBooleanNode(ANTITHEFT_TRUSTED_FRIEND_ENABLED, "fad3fc51-3912-44d2-b771-872edad20f82");
    }
}
