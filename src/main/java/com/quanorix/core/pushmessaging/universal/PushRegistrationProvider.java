/*
 * Exposes the push registration value as a flow, read from the shared store under
 * PnsRegistrationKey, for callers to observe changes.
 */
package com.quanorix.core.pushmessaging.universal;

import app.flow2.FlowHelper;
import kotlinx.coroutines.flow.Flow;

public final class PushRegistrationProvider
{
  public final FlowHelper store;
  
  public PushRegistrationProvider(FlowHelper paramFlowHelper)
  {
    store = paramFlowHelper;
  }
  
  public final Flow observe()
  {
    return store.observeItems(PnsRegistrationKey.INSTANCE);
  }
}
