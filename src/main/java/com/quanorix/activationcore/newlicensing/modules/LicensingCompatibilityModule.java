/*
 * Maps the current licensing status onto the LicenseState and LicenseType values. It posts them as
 * LICENSE_STATE_CHANGED and LICENSE_TYPE_CHANGED events at init and whenever a LICENSE_CHANGED or
 * FEATURE_SET_CHANGED event is handled. Both values are recomputed from LicensingHelper on each
 * post rather than cached.
 */
package com.quanorix.activationcore.newlicensing.modules;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.FeatureSet;
import com.quanorix.commontools.common.LicenseState;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;

/**
 * Issues {@link LicenseState} and {@link LicenseType } for backward compatibility
 */
public class LicensingCompatibilityModule extends ModuleBase {

    public final LicenseState getCurrentLicenseState() {
        // Stays MISSING when no feature set is active, or when it is active but none of the checks
        // below hold. The checks run in priority order, so an unverified license reports
        // RESYNC_NEEDED even if it is also expiring soon.
        LicenseState state = LicenseState.MISSING;
        if (LicensingHelper.isCurrentFeatureSetActive()) {
            if (LicensingHelper.isCurrentLicenseUnverified()) {
                state = LicenseState.RESYNC_NEEDED;
            } else if (LicensingHelper.isCurrentLicenseGoingToExpireSoon()) {
                state = LicenseState.EXPIRE_SOON;
            } else if (LicensingHelper.isCurrentLicenseValid()) {
                state = LicenseState.VALID;
            }
        }
        return state;
    }

    public final LicenseType getCurrentLicenseType() {
        // Only the free feature set distinguishes unverified licenses; an active premium set
        // always maps to PREMIUM.
        LicenseType licenseType = LicenseType.UNKNOWN;
        if (LicensingHelper.isCurrentFeatureSetActive()) {
            if (LicensingHelper.isFreeFeatureSetActive()) {
                licenseType = LicensingHelper.isCurrentLicenseUnverified() ? LicenseType.UNVERIFIED : LicenseType.FREE;
            } else if (LicensingHelper.isPremiumFeatureSetActive()) {
                licenseType = LicenseType.PREMIUM;
            }
        }
        return licenseType;
    }

    @Handler(declaredIn = EventCode.class, key = "LICENSE_CHANGED")
    public void handleLicenseChanged() {
        notifyWithDeprecatedEvents();
    }

    @Handler(declaredIn = EventCode.class, key = "FEATURE_SET_CHANGED")
    public void handleFeatureSetChanged(FeatureSet newFeatureSet) {
        // The new feature set argument is ignored because both values are re-read from
        // LicensingHelper.
        notifyWithDeprecatedEvents();
    }

    @Override
    public void onInit() {
        super.onInit();
        // Posting once at init gives listeners a state and type before any change event arrives.
        notifyWithDeprecatedEvents();
    }

    public final void notifyWithDeprecatedEvents() {
        CommandHelper.postEvent(EventCode.LICENSE_STATE_CHANGED, getCurrentLicenseState());
        CommandHelper.postEvent(EventCode.LICENSE_TYPE_CHANGED, getCurrentLicenseType());
    }

}
