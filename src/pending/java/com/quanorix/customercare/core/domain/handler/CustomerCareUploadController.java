/*
 * Drives a customer care upload from a support case source. start passes createRequest,
 * onRequestReady and uploadHandler.send, in that order, to the chain built on the source's result.
 * Each request asks for logs to be attached and exported and carries the standard toast id. Toasts
 * are posted through the presenter on the main thread.
 */
package com.quanorix.customercare.core.domain.handler;

import support.cases.SupportCase;
import com.quanorix.framework.android.IAndroidApi;
import source.SupportCaseSource;
import strings.CustomerCareStrings;
import app.usb.ToastPresenter;

public class CustomerCareUploadController
  implements IAndroidApi
{
  public final ToastPresenter messenger;
  public final SupportCaseSource reportSource;
  public final CustomerCareReportHandler uploadHandler;
  
  public CustomerCareUploadController(CustomerCareReportHandler paramCustomerCareReportHandler, SupportCaseSource paramSupportCaseSource, ToastPresenter paramToastPresenter)
  {
    uploadHandler = paramCustomerCareReportHandler;
    reportSource = paramSupportCaseSource;
    messenger = paramToastPresenter;
  }
  
  public final CustomerCareRequest createRequest(SupportCase paramSupportCase)
  {
    // setAttach(true) yields ATTACH_AND_EXPORT, so the sender zips, exports and uploads the logs.
    return new CustomerCareRequest.Builder(paramSupportCase).setAttach(true).setToastMessage(CustomerCareStrings.messageStringId).build();
  }
  
  public final void onRequestReady(CustomerCareRequest paramCustomerCareRequest)
  {
    // The request itself is unused; only the fixed button string is shown.
    showMessageDelayed(CustomerCareStrings.buttonStringId);
  }
  
  public final void showMessage(int paramInt)
  {
    messenger.showMessage(paramInt);
  }
  
  // Shows the message on the main thread; 0 stands for no message.
  public final void showMessageDelayed(final int paramInt)
  {
    if (paramInt == 0) {
      return;
    }
    // Subscribing on the main thread makes showMessage run there no matter which thread calls in.
    io.reactivex.rxjava3.core.Completable.fromAction(() -> showMessage(paramInt)).subscribeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
  }
  
  public void start()
  {
    reportSource.get().A(given -> createRequest((SupportCase)given)).p(given -> onRequestReady((CustomerCareRequest)given)).M(given -> uploadHandler.send((CustomerCareRequest)given));
  }
}
