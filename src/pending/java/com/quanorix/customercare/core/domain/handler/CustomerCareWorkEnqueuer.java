/*
 * Schedules the report on WorkManager as a one-time SendCustomerCareSilentWorker job that waits
 * for a connected network. The input holds the report under "xml", the attach mode ordinal under
 * "attach_logs_mode" and the toast id under "toast_message".
 */
package com.quanorix.customercare.core.domain.handler;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.NetworkType;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;

public class CustomerCareWorkEnqueuer
{
  public final WorkManager workManager;
  
  public CustomerCareWorkEnqueuer(WorkManager paramWorkManager)
  {
    workManager = paramWorkManager;
  }
  
  public void enqueueReport(String paramString, CustomerCareRequest.AttachMode paramAttachMode, int paramInt)
  {
    // Reports larger than 10240 bytes are logged and not enqueued.
    if (paramString.getBytes().length > 10240)
    {
      Logger.asType(Type.VERBOSE).log("8758be1bbe6c3a40ea613d6447989fd95e8aed220ee5943479ab753be482398e");
      return;
    }
    // The worker gets the mode as an ordinal, so it depends on the order of AttachMode's
    // constants.
    Data localData = new Data.Builder().putString("xml", paramString).putInt("attach_logs_mode", paramAttachMode.ordinal()).putInt("toast_message", paramInt).build();
    OneTimeWorkRequest localWorkRequest = (OneTimeWorkRequest)((OneTimeWorkRequest.Builder)((OneTimeWorkRequest.Builder)new OneTimeWorkRequest.Builder(SendCustomerCareSilentWorker.class).setConstraints(new androidx.work.Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())).setInputData(localData)).build();
    // The unique name "customer_care" with KEEP drops a new request while an earlier one is still
    // pending or running.
    workManager.enqueueUniqueWork("customer_care", ExistingWorkPolicy.KEEP, localWorkRequest);
  }
}
