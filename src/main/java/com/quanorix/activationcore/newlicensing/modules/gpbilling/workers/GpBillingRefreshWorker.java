/*
 * WorkManager worker that fetches fresh network billing data and turns the response code into a
 * work result. On success it starts auto-renewing subscription reporting and the
 * unconsumed-activation revocation check. The returned future stays pending until the billing
 * callback runs. The billing service is disconnected under the same tag string passed to
 * getNetworkBillingData.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.quanorix.activationcore.newlicensing.modules.gpbilling.BillingComponentAPI;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.GpUnconsumedActivationHandler;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.reporting.GooglePlayBillingReportingHandler;
import com.quanorix.billing.IBillingAPI;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Obtains Google Play billing data (mainly to check the state of the active auto-renewing subscription).
 */
public class GpBillingRefreshWorker extends ListenableWorker implements IEnvironmentInjector {

    public GpBillingRefreshWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The callback runs asynchronously, so the work result is delivered by completing this
        // future instead of by returning a value.
        SettableFuture<Result> future = SettableFuture.create();
        IBillingAPI billingComponentAPI = getComponent(BillingComponentAPI.class);
        billingComponentAPI.getNetworkBillingData("BILLING_DATA_REFRESH_WORKER")
                .observeResult((billingDataResult) -> {
                    // Response codes -3, 2 and -1 ask WorkManager to retry, 0 is success, and any
                    // other code fails the work for good.
                    switch (billingDataResult.getResponseCode()) {
                        case -3:
                        case 2:
                        case -1:
                            future.set(Result.retry());
                            break;
                        case 0:
                            new GooglePlayBillingReportingHandler().trackAutoRenewingSubscriptions();
                            new GpUnconsumedActivationHandler().revokeActivationIfNeeded(billingDataResult);
                            future.set(Result.success());
                            break;
                        default:
                            future.set(Result.failure());
                            break;
                    }
                    // The disconnect runs after every branch, including retry, so each run
                    // connects afresh.
                    billingComponentAPI.disconnectService("BILLING_DATA_REFRESH_WORKER");
                });
        // This is returned before the callback has run, while the future is still incomplete.
        return future;
    }
}
