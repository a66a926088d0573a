package com.quanorix.antispamcore.core.modules;

import com.quanorix.antispamcore.common.entities.AntispamRule;
import com.quanorix.framework.modules.IDirectAccessModule;

/**
 * Rule management and call screening role state used by the UI. isDefaultCallScreeningApp is also
 * reported in the daily statistics.
 */
public interface ICallFilterUIApi extends IDirectAccessModule {
    /**
     * Returns a number of existing antispam rules for specific owner
     *
     * @return number of known rules
     */
    int getRulesCount(AntispamRule.OwnerType OwnerType);

    /**
     * Deletes antispam rule by its database ID
     */
    void deleteRule(AntispamRule rule);

    /**
     * Adds new user defined rule to database
     */
    void addRule(AntispamRule rule);

    /**
     * Updates antispam rule in database
     */
    void updateRule(AntispamRule rule);

    /**
     * Should the call filter role request be automatically displayed
     * @return If call filter request role should be automatically displayed.
     */
    boolean shouldRequestCallScreeningRole();

    /**
     * Set if the call filter role request has been displayed to user yet
     * @param value True the call screening role request has already been displayed.
     */
    void setOfferedDefaultCallScreeningRole(boolean value);

    /**
     * Is the call filtering app the default application for call screening
     * @return True if the app is the default call screening application
     */
    boolean isDefaultCallScreeningApp();
}
