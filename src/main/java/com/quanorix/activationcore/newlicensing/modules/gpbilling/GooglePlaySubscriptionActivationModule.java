/*
 * Turns a Google Play purchase into a premium license activation request sent over the command
 * bus, and reacts to the activation result event. activatePurchasedProduct saves the current
 * license and the pending purchase, builds the request and sends it. The result comes back later
 * as LICENSE_ACTIVATION_FINISHED, which handleActivationFinish accepts only for this module's
 * address. On success it reports to analytics; on failure it either reports a cancelled or expired
 * purchase or schedules a network-bound retry. In both cases it clears the pending purchase. That
 * field doubles as the in-progress flag, which blocks the buy button and is read by other
 * handlers.
 */
package com.quanorix.activationcore.newlicensing.modules.gpbilling;

import androidx.annotation.Nullable;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.android.billingclient.api.Purchase;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationApplicationBuilder;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationRegistrationAttributesBuilder;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.modules.BillingModuleBase;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.reporting.SubscriptionReportingHandler;
import com.quanorix.activationcore.newlicensing.modules.gpbilling.workers.GpSubscriptionActivationRetryWorker;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.androidapi.Accounts;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commoncore.core.providers.DateTimeProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.settings.SettingsProvider;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.ecp.EcpFactory;

public class GooglePlaySubscriptionActivationModule extends ActivationModuleBase implements IDirectAccessModule {
    /**
     * Non-null only between activatePurchasedProduct and the matching finish event.
     */
    @Nullable
    public Purchase m_purchaseToActivate;
    /**
     * License as it was before the purchase, so reporting can compare it with the license the
     * server returns.
     */
    public ILicenseInfo m_licenseBeforePurchase;

    /**
     * Buying is allowed only when no activation is pending. If a non-trial premium license is
     * active, that license must also be inside the renewal window and must not auto-renew. For
     * example, an auto-renewing premium license that is two days from expiry still yields false.
     */
    @Handler(declaredIn = CmdCode.class, key = "IS_BUY_ALLOWED")
    public boolean isSubscriptionAllowed() {
        boolean withoutPremiumAutorenewLicense = true;
        // With no active non-trial premium license the flag stays true, so only a pending purchase
        // can block buying.
        if (getProvider(LicensingProvider.class).isNonTrialPremiumFeatureSetActive()) {
            ECPLicenseInfo m_currentLicence = getProvider(LicensingProvider.class).getCurrentLicense();

            withoutPremiumAutorenewLicense = isBuyButtonAllowedByExpiration() && !m_currentLicence.isAutoRenewalLicense();
        }

        return m_purchaseToActivate == null && withoutPremiumAutorenewLicense;
    }

    @Override
    public Class<? extends IDirectAccessModule> getAccessApi() {
        return GooglePlaySubscriptionActivationModule.class;
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    private void handleActivationFinish(ActivationResult activationResult) {
        // Activations finished by other modules arrive through the same event and are ignored
        // here.
        if(activationResult.getModuleAddress() == this.getModuleAddress()) {
            // A result code of 0 is treated as success.
            if(activationResult.getResultCodes().getResult() == 0) {
                SubscriptionReportingHandler.trackAppMarketActivationToAnalytics(m_purchaseToActivate, getEnvironment());
                SubscriptionReportingHandler.trackFishyResponseFromLicenseServer(m_purchaseToActivate, m_licenseBeforePurchase, getEnvironment());

                // Clearing re-enables the buy button and lets the unconsumed-purchase handler
                // activate again.
                m_purchaseToActivate = null;
            } else {
                long errorCode = activationResult.getResultCodes().getServerError();

                // server codes for a cancelled or expired app market purchase
                if (542199810L == errorCode
                        || 542199820L == errorCode) {

                    String orderId = m_purchaseToActivate != null ? m_purchaseToActivate.getOrderId() : null;
                    SubscriptionReportingHandler.trackCancelledOrExpiredAppMarketActivation(m_purchaseToActivate, errorCode);
                } else {
                    // Any other server error is retried in the background instead of being
                    // reported as cancelled.
                    triggerRetryActivationWorker();
                }

                // Cleared on failure as well, so the retry worker is not blocked by
                // isServerActivationInProgress.
                m_purchaseToActivate = null;
            }
        }
    }

    public boolean isServerActivationInProgress() {
        return m_purchaseToActivate != null;
    }

    public void activatePurchasedProduct(ActivationData activationData) {
        // The instanceof test also rejects null data, so only a real Purchase starts an
        // activation.
        if (activationData != null && activationData.getData() != null && activationData.getData() instanceof Purchase) {
            // The snapshot is taken before the pending field is set, so it reflects the license
            // before this purchase.
            m_licenseBeforePurchase = getProvider(LicensingProvider.class).getCurrentLicense();

            m_purchaseToActivate = (Purchase) activationData.getData();

            ECPActivationDescriptor ecpActivationDescriptor = new ECPActivationDescriptor(this.getModuleAddress(),generatePurchaseEcpProperty(m_purchaseToActivate), LicenseType.PREMIUM);
            ecpActivationDescriptor.setActivationTag(activationData.getTag());
            ecpActivationDescriptor.setDebugTag(activationData.getDebugTag());

            // Sending returns before the outcome is known; the outcome arrives through
            // handleActivationFinish.
            getProvider(CommandProvider.class).send(CmdCode.ECP_LICENSING_ACTIVATE, ecpActivationDescriptor);

        } else {
            Logger.error(GooglePlaySubscriptionActivationModule.class, new Exception("Invalid activation data"));
        }
    }

    /**
     * The license part carries the order id, user email, encoded device id, original JSON and
     * signature under app_market_transaction. The application part gets the premium product and
     * deal codes. Registration gets the email and the stored user country, and association uses
     * the default seat data.
     */
    public final EcpActivationRequest generatePurchaseEcpProperty(Purchase purchase) {
        // Read once because it fills both the user_id property and the registration email.
        String userEmail = getComponent(Accounts.class).getUserEmail();


        EcpActivationRequest.Builder ecpActivationRequestBuilder = new EcpActivationRequest.Builder();

        EcpActivationLicenseBuilder ecpActivationLicenseBuilder = new EcpActivationLicenseBuilder();
        ecpActivationLicenseBuilder.setActivationType(ActivationType.APP_MARKET_LICENSE_ACTIVATION);
        ecpActivationLicenseBuilder.setActivationOption(ActivationOption.APP_MARKET);

        ecpActivationLicenseBuilder.setLicenseProperty(EcpFactory
                .createProperty("app_market_transaction")
                .addProperty("id", purchase.getOrderId())
                .addProperty("user_id", userEmail)
                .addProperty("device_id", getComponent(DeviceInfo.class).getEncodedDeviceId())
                .addProperty("ticket", purchase.getOriginalJson())
                .addProperty("signature", purchase.getSignature()));

        ecpActivationRequestBuilder.setActivationProperties(ecpActivationLicenseBuilder.build());

        EcpActivationApplicationBuilder ecpActivationApplicationBuilder = new EcpActivationApplicationBuilder();
        ecpActivationApplicationBuilder.setPremiumProductCode(CommonProductConfig.getInstance().productCode(LicenseType.PREMIUM));
        ecpActivationApplicationBuilder.setPremiumDealCode(CommonProductConfig.getInstance().productDealCode(LicenseType.PREMIUM));
        ecpActivationRequestBuilder.setApplicationProperty(ecpActivationApplicationBuilder.build());


        EcpActivationRegistrationAttributesBuilder ecpActivationRegistrationAttributesBuilder = new EcpActivationRegistrationAttributesBuilder();
        ecpActivationRegistrationAttributesBuilder.setEmail(userEmail);
        ecpActivationRegistrationAttributesBuilder.setCountry(getProvider(SettingsProvider.class).get(SettingKey.USER_COUNTRY));
        ecpActivationRequestBuilder.setRegistrationAttributesProperty(ecpActivationRegistrationAttributesBuilder.build());


        EcpAssociationData.Builder ecpAssociationDataBuilder = new EcpAssociationData.Builder();
        ecpAssociationDataBuilder.setEcpSeatDataBuilder(EcpHelper.getDefaultSeatDataBuilder());
        ecpActivationRequestBuilder.setAssociationData(ecpAssociationDataBuilder.build());

        EcpActivationRequest ecpActivationRequest = ecpActivationRequestBuilder.build();

        return ecpActivationRequest;
    }

    /**
     * The work is unique by name with KEEP, so while one retry is still queued or running a new
     * request is dropped rather than stacked. The worker runs only when a network is connected.
     */
    public final void triggerRetryActivationWorker() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> workRequestBuilder =
                new OneTimeWorkRequest.Builder(GpSubscriptionActivationRetryWorker.class);

        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        workRequestBuilder.setConstraints(constraintsBuilder.build());

        OneTimeWorkRequest workRequest =
                workRequestBuilder
                        .build();

        WorkManager
                .getInstance(getApplicationContext())
                .enqueueUniqueWork("GP_ACTIVATION_RETRY_WORKER",
                        ExistingWorkPolicy.KEEP, workRequest);
    }

    /**
     * True when the license expires within the renew period or has already expired, since the
     * difference is then negative. For example, with a 7-day period the limit is 604,800,000 ms,
     * and a license 3 days from expiry (259,200,000 ms) passes.
     */
    public final boolean isBuyButtonAllowedByExpiration() {
        // Converts the period in days to milliseconds.
        final long showPremiumRenewPeriodMs = BillingModuleBase.SHOW_PREMIUM_RENEW_PERIOD * 24 * 60 * 60 * 1000L;

        ECPLicenseInfo license = getProvider(LicensingProvider.class).getCurrentLicense();
        long exp = license.getExpirationDate() - getProvider(DateTimeProvider.class).getCurrentTime();

        return exp <= showPremiumRenewPeriodMs;
    }
}
