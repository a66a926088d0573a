/*
 * Decides whether the GUI shows a "premium expired" notice and fires PREMIUM_LICENSE_EXPIRED with
 * true or false on init, on each periodic refresh, on each license change, and on the suppress
 * command. The notice is shown only after setup has completed and within five days of an expiry
 * date. It applies either to an expired premium license or, on the free feature set, to the last
 * premium expiry, unless USER_DOES_NOT_WANT_PREMIUM is set. That flag is set at the end of the
 * setup wizard and by the suppress command, and cleared by a successful premium activation.
 */
package com.quanorix.commoncore.core.module.modules;

import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.CmdCode;
import com.quanorix.commontools.common.GuiEventCode;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.common.entities.ActivationResult;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.settings.SettingsHelper;

public class PremiumExpirationMonitoringModule extends ModuleBase {

    @Handler(declaredIn = EventCode.class, key = "LICENSE_ACTIVATION_FINISHED")
    public void handleAutoActivation(ActivationResult argLicenseResult) {
        // Results whose address is ACTIVATION are ignored. Only other results with result code 0
        // and a PREMIUM license clear the two suppression settings.
        if (argLicenseResult.getModuleAddress() != ModuleAddresses.ACTIVATION) {
            if (argLicenseResult.getResultCodes().getResult() == 0) {
                if (argLicenseResult.getLicenseType() == LicenseType.PREMIUM) {
                    SettingsHelper.set(SettingKey.USER_DOES_NOT_WANT_PREMIUM, false);
                    SettingsHelper.set(SettingKey.NOTIFICATION_SUPPRESS_PREMIUM_EXPIRE_SOON, false);
                }
            }
        }
    }

    @Handler(declaredIn = GuiEventCode.class, key = "AFTER_STARTUP_WIZARD_COMPLETED")
    public void onSetupCompleted() {
        // For example, finishing the wizard on the free feature set stores true. The free-product
        // branch then stays silent until a premium activation clears the flag.
        SettingsHelper.set(SettingKey.USER_DOES_NOT_WANT_PREMIUM, LicensingHelper.isFreeFeatureSetActive());
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_CHANGED")
    public void handleOnLicenseChange() {
        // Exactly one event fires per call: true returns early, and every other case falls through
        // to false.
        if (isSetupCompleted() && (canShowNotificationForFreeProducts() || canShowNotificationForPremiumProducts())) {
            CommandHelper.fireEvent(GuiEventCode.PREMIUM_LICENSE_EXPIRED, true);
            return;
        }
        CommandHelper.fireEvent(GuiEventCode.PREMIUM_LICENSE_EXPIRED, false);
    }

    @Override
    public void onInit() {
        handleOnLicenseChange();
        super.onInit();
    }

    @Override
    public void onPeriodicRefresh() {
        super.onPeriodicRefresh();
        handleOnLicenseChange();
    }

    public final boolean canShowNotificationForPremiumProducts() {
        return LicensingHelper.isPremiumFeatureSetActive() && LicensingHelper.isCurrentLicenseExpired() &&
                canShowPremiumExpiredNotification(LicensingHelper.getCurrentLicense().getExpirationDate());
    }

    public final boolean canShowNotificationForFreeProducts() {
        return LicensingHelper.isFreeFeatureSetActive() &&
                canShowPremiumExpiredNotification(LicensingHelper.getLicensingServiceModule().getLastPremiumExpirationDate()) &&
                !SettingsHelper.get(SettingKey.USER_DOES_NOT_WANT_PREMIUM);
    }

    // The notification is shown for five days after expiration
    public final boolean canShowPremiumExpiredNotification(long argExpirationTime) {
        // 432,000,000 ms is 5 × 86,400,000. An expiry at time T keeps this true until T +
        // 432,000,000, and any future expiry also returns true. The premium branch additionally
        // requires isCurrentLicenseExpired.
        return argExpirationTime + 432000000L > DateTimeHelper.getCurrentTime();
    }

    @Handler(declaredIn = CmdCode.class, key = "SUPPRESS_PREMIUM_EXPIRED_NOTIFICATION")
    public void userDoesNotWantPremium() {
        // The check is re-run so the GUI updates at once. The flag turns off only the free-product
        // branch; an expired premium license can still show the notice.
        SettingsHelper.set(SettingKey.USER_DOES_NOT_WANT_PREMIUM, true);
        handleOnLicenseChange();
    }
}
