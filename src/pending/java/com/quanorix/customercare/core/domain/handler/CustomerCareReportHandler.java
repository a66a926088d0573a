/*
 * Routes customer care requests. A request whose customer email equals the export address triggers
 * a local log export; any other request has its case formatted into a report string and passed to
 * the work enqueuer with its attach mode and toast id for background sending. uploadReport is a
 * direct path that formats with no extra entries and uploads with no attachment. The export runs
 * on the IO scheduler, shows a toast on the main thread when it finishes and logs any failure
 * instead of rethrowing it.
 */
package com.quanorix.customercare.core.domain.handler;

import support.cases.SupportCase;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import report.ReportFormatter;
import strings.CustomerCareStrings;
import app.usb.ToastPresenter;

import java.util.Collections;
import java.util.Set;

public class CustomerCareReportHandler
  implements IAndroidApi
{
  public final ToastPresenter eventBus;
  public final CustomerCareWorkEnqueuer workScheduler;
  public final ReportFormatter reportFormatter;
  public final CustomerCareUploader uploader;
  
  public CustomerCareReportHandler(CustomerCareUploader paramCustomerCareUploader, ReportFormatter paramReportFormatter, CustomerCareWorkEnqueuer paramCustomerCareWorkEnqueuer, ToastPresenter paramToastPresenter)
  {
    uploader = paramCustomerCareUploader;
    reportFormatter = paramReportFormatter;
    workScheduler = paramCustomerCareWorkEnqueuer;
    eventBus = paramToastPresenter;
  }
  
  public final void exportLogs()
  {
    // Archive work runs on IO, and the toast on the main thread because it touches the UI; errors
    // end in the log, so callers never see them.
    uploader.createAndUpload().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(() -> notifyExportFinished(), throwable -> Logger.asError().set((Throwable) throwable).log("Log export failed"));
  }
  
  public final void notifyExportFinished()
  {
    eventBus.showMessage(CustomerCareStrings.messageStringId);
  }
  
  public void send(CustomerCareRequest paramCustomerCareRequest)
  {
    // Same as sendReport with an empty extra set, so the report holds only the case data.
    sendReport(paramCustomerCareRequest, Collections.emptySet());
  }
  
  public void sendReport(CustomerCareRequest paramCustomerCareRequest, Set paramSet)
  {
    // Requests for this address export the logs locally instead of sending a report.
    if ("export@vendor.example".equals(paramCustomerCareRequest.getCustomer().getEmail()))
    {
      exportLogs();
    }
    else
    {
      SupportCase localSupportCase = paramCustomerCareRequest.getCustomer();
      // The extra set goes to the formatter along with the case and shapes the report text.
      String str = reportFormatter.format(localSupportCase, paramSet);
      workScheduler.enqueueReport(str, paramCustomerCareRequest.getHandler(), paramCustomerCareRequest.getToastMessage());
    }
  }
  
  /**
   * Returns the upload unsubscribed; nothing happens until the caller subscribes.
   */
  public io.reactivex.rxjava3.core.Completable uploadReport(SupportCase paramSupportCase)
  {
    String str = reportFormatter.format(paramSupportCase, Collections.emptySet());
    return uploader.upload(str, CustomerCareRequest.AttachMode.DO_NOT_ATTACH);
  }
}
