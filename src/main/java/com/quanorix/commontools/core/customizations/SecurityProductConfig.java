/*
 * Reads the security feature switches from the XML config data once, at construction, into final
 * boolean fields, after the base class has read its own values. Each boolean read passes false as
 * the default, so a feature whose node is absent stays off. Several nodes are read without being
 * kept in any field. The shared instance comes from getInstance, which casts whatever the base
 * class holds.
 */
package com.quanorix.commontools.core.customizations;

import com.quanorix.commontools.common.StandardEsetXmlData;

public class SecurityProductConfig extends CommonProductConfig {
    public final boolean ANTITHEFT_ENABLED;
    public final boolean ANTISPAM_ENABLED;
    public final boolean IS_VIRUS_DATABASE_AUTO_UPDATE_FREE;
    public final boolean ANTIPHISHING_ACTIVE;

    public final boolean ANTIVIRUS_ENABLED;
    public final boolean ANTIPHISHING_ENABLED;

    public final boolean ANTITHEFT_SMS_COMMANDS_ENABLED;
    public final boolean ANTITHEFT_TRUSTED_FRIEND_ENABLED;


    public SecurityProductConfig(StandardEsetXmlData configData) {
        // Java runs the base constructor first, so the common product values are already set when
        // these feature nodes are read.
        super(configData);

        ANTIVIRUS_ENABLED = configData.getBooleanNode("ebab9e1b-7669-47c7-8ff4-c17e00ef3928", false);
        // connected home node, read but not stored here
        configData.getBooleanNode("1dcfcfda-fdbb-4152-a9d2-547390263051", false);
        ANTITHEFT_ENABLED = configData.getBooleanNode("b4f37fc3-3322-4065-ba21-3974d31dad0d", false);
        // banking protection and app lock nodes, read but not stored here
        configData.getBooleanNode("7746631e-0273-4ce6-b1d9-99c5f496b2db", false);
        configData.getBooleanNode("a4618a69-200d-4ac5-b07a-07c17598d3fc", false);
        ANTISPAM_ENABLED = configData.getBooleanNode("29ddc90a-f168-4373-abb7-d71d7d485b79", false);
        ANTIPHISHING_ENABLED = configData.getBooleanNode("7c3760d7-a4eb-45d0-a35e-124341788f5c", false);
        ANTIPHISHING_ACTIVE = configData.getBooleanNode("e97422bc-ec7b-4ccf-a770-8c08005c83ec", false);
        IS_VIRUS_DATABASE_AUTO_UPDATE_FREE = configData.getBooleanNode("51609bdf-8191-4f15-b289-8d1a6a068368", false);

        // manufacturers whose system app threats are not displayed, read but not stored here
        configData.getStringNode("66f2cce5-8128-495d-aad0-070b8792f789", "");

        ANTITHEFT_SMS_COMMANDS_ENABLED = configData.getBooleanNode("7d22d288-9573-4231-92a3-b0e6602e6f8f", false);
        ANTITHEFT_TRUSTED_FRIEND_ENABLED = configData.getBooleanNode("fad3fc51-3912-44d2-b771-872edad20f82", false);
    }

    /**
     * The instance held by CommonProductConfig is cast, not created here; if it was built as a
     * different subclass, the cast throws ClassCastException.
     */
    public static SecurityProductConfig getInstance() {
        return (SecurityProductConfig) CommonProductConfig.getInstance();
    }

    /**
     * Returns true in every case; the manufacturer node read in the constructor is not consulted
     * here.
     */
    public boolean canDisplaySystemThreats() {
        return true;
    }
}
