package com.quanorix.customercare.core.domain.handler;

import androidx.work.Data;
import app.async.a0_2;
import app.async.l_2;
import app.async.q0_2;
import app.async.y_2;
import logging.Logger2;

/**
 * Queues reports as network-bound background work for SendCustomerCareSilentWorker.
 */
public class CustomerCareWorkEnqueuer
{
  public final q0_2 workManager;
  
  public CustomerCareWorkEnqueuer(q0_2 paramWorkManager)
  {
    workManager = paramWorkManager;
  }
  
  public void enqueueReport(String paramString, CustomerCareRequest.AttachMode paramAttachMode, int paramInt)
  {
    // Reports larger than 10240 bytes are logged and not enqueued.
    if (paramString.getBytes().length > 10240)
    {
      Logger2.get().log("8758be1bbe6c3a40ea613d6447989fd95e8aed220ee5943479ab753be482398e");
      return;
    }
    // These keys and the ordinal encoding of the attach mode must match what the worker reads.
    Data localData = new Data.Builder().putString("xml", paramString).putInt("attach_logs_mode", paramAttachMode.ordinal()).putInt("toast_message", paramInt).build();
    a0_2 localWorkRequest = (a0_2)((a0_2.a_2)((a0_2.a_2)new a0_2.a_2(SendCustomerCareSilentWorker.class).j(new ia.d_2.a_2().b(y_2.CONNECTED).a())).m(localData)).b();
    // All reports share the unique name "customer_care". Under the KEEP policy, a report queued
    // while earlier work is still pending is dropped.
    workManager.e("customer_care", l_2.KEEP, localWorkRequest);
  }
}
