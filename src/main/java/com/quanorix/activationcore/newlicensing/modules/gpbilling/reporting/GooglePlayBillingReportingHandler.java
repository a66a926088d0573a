/*
 * Watches the billing component's auto-renewing subscription flag for one change only, then stores
 * a positive result as a setting. It then compares the verified purchases with the current
 * license. When a premium license is not a subscription license even though an auto-renewing
 * purchase is verified, it reports this through SubscriptionReportingHandler. No state is kept
 * between calls: each call registers a new observer that removes itself on its first callback.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling.reporting;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.BillingComponentAPI;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.settings.SettingsProvider;

import java.util.List;

/**
 * Tools for non-vital reporting of Google Play Billing data.
 */
public class GooglePlayBillingReportingHandler implements IEnvironmentInjector {
    /**
     * Observes once whether there is an active auto-renewing subscription, stores a positive result in the settings
     * and checks the verified purchases against the current license.
     */
    public void trackAutoRenewingSubscriptions() {
        getComponent(BillingComponentAPI.class).isAutoRenewingSubscriptionActive().observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isActive) {
                // Removing the observer on the first callback makes it fire once; observeForever
                // would otherwise keep it alive and repeat the reporting on every later change.
                getComponent(BillingComponentAPI.class).isAutoRenewingSubscriptionActive().removeObserver(this);
                // A null value counts as inactive, and an inactive result never clears a value
                // stored earlier.
                if (Boolean.TRUE.equals(isActive)) {
                    getProvider(SettingsProvider.class).set(SettingKey.AUTO_RENEWING_SUBS_ACTIVE, true);
                }

                List<Purchase> verifiedPurchases = getComponent(BillingComponentAPI.class).getVerifiedPurchases().getValue();
                boolean hasVerifiedAutoRenewingSubscription = false;
                // The search stops at the first auto-renewing purchase, so one is enough to set
                // the flag.
                for (Purchase purchase : verifiedPurchases) {
                    if (purchase.isAutoRenewing()) {
                        hasVerifiedAutoRenewingSubscription = true;
                        break;
                    }
                }

                ILicenseInfo currentLicense = getProvider(LicensingProvider.class).getCurrentLicense();
                long premiumCode = getProvider(ProductConfigProvider.class).getProductConfig(CommonProductConfig2.class).productCode(FeatureSet.PREMIUM);
                // A null license counts as non-premium, which also guards the
                // isSubscriptionLicense call in the condition below.
                boolean isPremiumLicense = currentLicense != null && currentLicense.getProductCode() == premiumCode;

                // track only when licensing server shows that the license does not match the currently active auto-renewing subscription:
                if (isPremiumLicense && hasVerifiedAutoRenewingSubscription && !currentLicense.isSubscriptionLicense()) {
                    // The first verified purchase is passed along, and the callee checks the
                    // current license again before it reports anything.
                    SubscriptionReportingHandler
                            .trackFishyResponseFromLicenseServer(verifiedPurchases.get(0), currentLicense, getEnvironment());
                }
            }
        });
    }
}
