/*
 * Declares on-screen token authorization, where the kind of access is passed as an int.
 */
package com.quanorix.authorization.core.modules;

import com.quanorix.framework.environment.entities.LiveEvent;
import com.quanorix.framework.modules.IDirectAccessModule;

public interface IOnScreenAuthorizationApi extends IDirectAccessModule {

    int getDefaultAuthorizationType();

    void setDefaultAuthorizationType(int accessRight);

    /**
     * Tokens are stored and checked separately for each access right.
     */
    boolean isAuthorizationTokenSet(int accessRight);

    void setAuthorizationToken(int accessRight, String token);

    /**
     * The outcome arrives later on the Boolean event stream, not as a return value.
     */
    void authorize(int accessRight, String token);

    LiveEvent<Boolean> getAuthorizationResults();

}
