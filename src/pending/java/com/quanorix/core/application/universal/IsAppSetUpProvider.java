/*
 * Supplies the app-set-up state as a flow for StateProvider, read from the shared store under
 * IsAppSetUpKey.
 */
package com.quanorix.core.application.universal;

import app.flow2.FlowHelper;
import kotlinx.coroutines.flow.Flow;
import state.StateProvider;

public final class IsAppSetUpProvider
  implements StateProvider
{
  public final FlowHelper store;
  
  public IsAppSetUpProvider(FlowHelper paramFlowHelper)
  {
    store = paramFlowHelper;
  }
  
  @Override
  public Flow observe()
  {
    return store.observeItems(IsAppSetUpKey.INSTANCE);
  }
}
