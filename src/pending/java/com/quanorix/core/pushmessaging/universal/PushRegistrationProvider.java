package com.quanorix.core.pushmessaging.universal;

import app.flow2.FlowHelper;
import app.flow4.g_2;

public final class PushRegistrationProvider
{
  public final FlowHelper store;
  
  public PushRegistrationProvider(FlowHelper paramFlowHelper)
  {
    store = paramFlowHelper;
  }
  
  /**
   * Exposes the stored value under PnsRegistrationKey as an observable stream.
   */
  public final g_2 observe()
  {
    return store.observeItems(PnsRegistrationKey.INSTANCE);
  }
}
