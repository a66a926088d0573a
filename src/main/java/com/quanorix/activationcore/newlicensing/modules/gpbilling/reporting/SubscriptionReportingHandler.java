package com.quanorix.activationcore.newlicensing.modules.gpbilling.reporting;

import com.android.billingclient.api.Purchase;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commoncore.core.providers.LicensingProvider;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.core.customizations.CommonProductConfig2;
import com.quanorix.commontools.core.customizations.ProductConfigProvider;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.IEnvironment;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Contains methods for reporting variable subscription states (from the users point of view).
 */
public class SubscriptionReportingHandler {

    /**
     * Logs an error reporting that App Market activation of a subscription was canceled.
     */
    public static void trackCancelledOrExpiredAppMarketActivation(Purchase purchase,
                                                                  long result) {
        // A null purchase logs nothing.
        if (purchase != null) {
            Map<String, Object> variables = new HashMap<>();
            // The result is logged as unsigned hex. For example, 255 becomes "ff" and -1 becomes
            // "ffffffffffffffff".
            variables.put("error", Long.toHexString(result));
            variables.put("orderId", purchase.getOrderId());
            // The exception is never thrown. It only gives the log entry a stack trace of this
            // call path.
            Logger.error(SubscriptionReportingHandler.class, "App market activation denied", variables, new Exception());
        }
    }

    /**
     * Reports to analytics that the license server sent a license that is different from the active auto-renewing license of the user.
     */
    public static void trackFishyResponseFromLicenseServer(Purchase account,
                                                           ILicenseInfo licenseInfo,
                                                           IEnvironment iEnvironment) {
        // The current license is read again from the provider, independently of the licenseInfo
        // argument.
        ILicenseInfo currentLicense = iEnvironment.getProvider(LicensingProvider.class).getCurrentLicense();
        // Only the two licenses are null-checked. The account must be non-null when reporting
        // happens.
        if (currentLicense != null && licenseInfo != null) {
            long premiumCode = iEnvironment.getProvider(ProductConfigProvider.class).getProductConfig(CommonProductConfig2.class).productCode(FeatureSet.PREMIUM);
            boolean isPremiumLicense = currentLicense.getProductCode() == premiumCode;

            // track only when licensing server shows that the license does not match the currently active auto-renewing subscription:
            if (!currentLicense.isSubscriptionLicense() || !isPremiumLicense) {
                // The label "P" appears twice, first for the current login and then for the
                // premium flag, so fields must be read by position. %tD renders the expiration as
                // month/day/two-digit year and needs a date-like value.
                String message =
                        StringUtils.format("AR:%b O:%s P:%s E:%tD P:%b ID:%s",
                                account.isAutoRenewing(),
                                licenseInfo.getLogin(),
                                currentLicense.getLogin(),
                                currentLicense.getExpirationDate(),
                                isPremiumLicense,
                                account.getOrderId());
                iEnvironment.getProvider(AnalyticsProvider.class).trackException(
                        "Fishy result", message);
            }
        }
    }

    /**
     * Reports to analytics the productId of the purchase that resulted in a successful activation.
     */
    public static void trackAppMarketActivationToAnalytics(Purchase result,
                                                           IEnvironment iEnvironment) {
        // With a null result, no analytics action is tracked.
        if (result != null) {
            List<Property> properties = new ArrayList<>();
            properties.add(new Property("productId", result.getProducts().get(0)));
            iEnvironment.getProvider(AnalyticsProvider.class).trackAction(
                    AnalyticsActions.APP_MARKET_ITEM_ACTIVATION, properties);
        }
    }
}
