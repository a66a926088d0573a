package com.quanorix.core.consent.universal.implementation;

import app.flow2.FlowHelper;
import kotlin.Unit;
import consent.ConsentManagement;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.pipeline2.PolicyContract;

/**
 * Keeps the user consent flag in the store under UserConsentKey, tied to ConsentManagement.UserConsent.
 */
public final class UserConsentRepository
  extends PolicyContract
{
  public final FlowHelper store;
  
  public UserConsentRepository(FlowHelper paramFlowHelper)
  {
    super(ConsentManagement.UserConsent.INSTANCE);
    store = paramFlowHelper;
  }
  
  @Override
  public Object write(Object paramObject, Continuation paramContinuation)
  {
    // The value must be a Boolean. A null fails when it is unboxed to boolean.
    return saveConsent((Boolean)paramObject, paramContinuation);
  }
  
  @Override
  public Object read(Continuation paramContinuation)
  {
    return store.processAndStore(UserConsentKey.INSTANCE, paramContinuation);
  }
  
  @Override
  public Flow observe()
  {
    return store.observeItems(UserConsentKey.INSTANCE);
  }
  
  public Object saveConsent(boolean paramBoolean, Continuation paramContinuation)
  {
    Object localObject = store.storeWithValue(UserConsentKey.INSTANCE, kotlin.coroutines.jvm.internal.Boxing.boxBoolean(paramBoolean), paramContinuation);
    // When the store suspends, the suspension marker is returned so the caller resumes later.
    // Otherwise Unit.INSTANCE is returned.
    if (localObject == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return localObject;
    }
    return Unit.INSTANCE;
  }
}
