/*
 * Re-activates a verified Play purchase that has no matching premium license. It picks the first
 * acknowledged verified purchase. It passes that purchase to the activation module only when the
 * startup wizard is completed, no activation is in progress and no non-trial premium license is
 * active.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.billing.entities.BillingDataResult;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;

public class GpUnconsumedActivationHandler implements IEnvironmentInjector {
    public void revokeActivationIfNeeded(final BillingDataResult billingDataResult) {
        // A null list does nothing; an empty list, or one with no acknowledged purchase, returns
        // at the null check below.
        if (billingDataResult.getVerifiedPurchases() != null) {
            Purchase purchaseToActivate = null;
            for (Purchase purchase : billingDataResult.getVerifiedPurchases()) {
                // Only acknowledged purchases count, and the first one found wins.
                if (purchase.isAcknowledged()) {
                    purchaseToActivate = purchase;
                    break;
                }
            }

            if (purchaseToActivate == null) {
                return;
            }

            boolean isStartupCompleted = getProvider(SettingsProvider.class).get(SettingKey.STARTUP_WIZARD_COMPLETED);
            GooglePlaySubscriptionActivationModule activationModule = getModule(GooglePlaySubscriptionActivationModule.class);

            // if all conditions are fulfilled -> activate the purchase:
            if (isStartupCompleted && !activationModule.isServerActivationInProgress()
                    && !getProvider(LicensingProvider.class).isNonTrialPremiumFeatureSetActive()) {
                activatePurchase(activationModule, purchaseToActivate);
            }
        }
    }

    public void activatePurchase(GooglePlaySubscriptionActivationModule activationModule, Purchase unconsumedPurchase) {
        // Reported to analytics as an exception with the order id before the activation is sent.
        getProvider(AnalyticsProvider.class).trackException("Found unconsumed transaction", unconsumedPurchase.getOrderId());

        // Tagged as a frontend activation, with a debug tag that marks it as a scheduled retry.
        ActivationData activationData = new ActivationData(ActivationData.Tag.FRONTEND_ACTIVATION, unconsumedPurchase, "Scheduled Market activation after last failed");
        activationModule.activatePurchasedProduct(activationData);

    }
}
