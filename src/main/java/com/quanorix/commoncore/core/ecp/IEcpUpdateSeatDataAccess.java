/*
 * Direct-access interface exposing a single call that triggers a seat data update.
 */
package com.quanorix.commoncore.core.ecp;

import com.quanorix.framework.modules.IDirectAccessModule;

public interface IEcpUpdateSeatDataAccess extends IDirectAccessModule {
    void updateSeatData();
}
