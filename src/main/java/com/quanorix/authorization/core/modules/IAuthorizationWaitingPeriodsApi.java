/*
 * Exposes an observable LiveData of waiting-period time values through a direct-access module.
 */
package com.quanorix.authorization.core.modules;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.modules.IDirectAccessModule;

public interface IAuthorizationWaitingPeriodsApi extends IDirectAccessModule {
    LiveData<Long> getWaitingPeriodTimeUpdates();
}
