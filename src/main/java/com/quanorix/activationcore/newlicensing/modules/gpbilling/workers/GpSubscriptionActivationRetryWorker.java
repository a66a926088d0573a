package com.quanorix.activationcore.newlicensing.modules.gpbilling.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import com.quanorix.activationcore.newlicensing.modules.gpbilling.BillingComponentAPI;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.GooglePlaySubscriptionActivationModule;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Retries the Google Play subscription activation.
 * No action is taken if the startup wizard has not been completed, a Google Play activation is already in progress
 * or a non-trial premium license is active. Gives up after more than 3 run attempts.
 */
public class GpSubscriptionActivationRetryWorker extends ListenableWorker implements IEnvironmentInjector {

    public GpSubscriptionActivationRetryWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        // getRunAttemptCount starts at 0, so attempts 0 through 3 proceed and the fifth run fails.
        if (getRunAttemptCount() > 3) {
            future.set(Result.failure());
        } else {
            GooglePlaySubscriptionActivationModule gpActivationModule =
                    getModule(GooglePlaySubscriptionActivationModule.class);
            BillingComponentAPI billingComponentAPI =
                    getComponent(BillingComponentAPI.class);
            // Success rather than failure here means no retry is scheduled when activation is
            // unnecessary or already underway.
            if (!getProvider(SettingsProvider.class).get(SettingKey.STARTUP_WIZARD_COMPLETED)
                    || gpActivationModule.isServerActivationInProgress()
                    || getProvider(LicensingProvider.class).isNonTrialPremiumFeatureSetActive()) {
                // No Google Play activation should be done.
                future.set(Result.success());
            } else {
                getComponent(BillingComponentAPI.class).getNetworkBillingData("GP_ACTIVATION_RETRY_WORKER");
            }
        }
        return future;
    }
}
