/*
 * An immutable request carrying the support case, the log attach mode and a toast message resource
 * id, built through Builder.
 */
package com.quanorix.customercare.core.domain.handler;

import support.cases.SupportCase;

public class CustomerCareRequest
{
  public final CustomerCareRequest.AttachMode handler;
  public final SupportCase customer;
  public final int toastMessage;
  
  public CustomerCareRequest(SupportCase paramSupportCase, CustomerCareRequest.AttachMode paramAttachMode, int paramInt)
  {
    customer = paramSupportCase;
    handler = paramAttachMode;
    toastMessage = paramInt;
  }
  
  public CustomerCareRequest.AttachMode getHandler()
  {
    return handler;
  }
  
  public SupportCase getCustomer()
  {
    return customer;
  }
  
  public int getToastMessage()
  {
    return toastMessage;
  }
  
  /**
   * The work enqueuer stores ordinal(), so reordering these constants changes what stored requests
   * mean.
   */
  public static enum AttachMode
  {
    DO_NOT_ATTACH,
    ATTACH_ONLY,
    ATTACH_AND_EXPORT;
  }
  
  public static class Builder
  {
    /**
     * Without a setAttach call the mode stays DO_NOT_ATTACH and the toast id stays 0.
     */
    public CustomerCareRequest.AttachMode attachMode = CustomerCareRequest.AttachMode.DO_NOT_ATTACH;
    public final SupportCase customer;
    public int toastMessage;
    
    public Builder(SupportCase paramSupportCase)
    {
      customer = paramSupportCase;
    }
    
    public CustomerCareRequest build()
    {
      return new CustomerCareRequest(customer, attachMode, toastMessage);
    }
    
    public Builder setAttach(boolean paramBoolean)
    {
      // true picks ATTACH_AND_EXPORT and false picks ATTACH_ONLY, so setAttach can never reach
      // DO_NOT_ATTACH.
      if (paramBoolean)
      {
        attachMode = CustomerCareRequest.AttachMode.ATTACH_AND_EXPORT;
        return this;
      }
      attachMode = CustomerCareRequest.AttachMode.ATTACH_ONLY;
      return this;
    }
    
    public Builder setToastMessage(int paramInt)
    {
      toastMessage = paramInt;
      return this;
    }
  }
}
