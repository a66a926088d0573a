/*
 * Decides whether a permission's feature is enabled on this device. The requirement's SDK rule
 * must be met by the stored sdkVersion, and for SMS read or receive permissions the
 * TelephonyChecker must also report telephony. Because && short-circuits, the telephony lookup
 * only happens once the SDK check has passed.
 */
package app.request2;

import handling.ErrorHandler;

import permission.Permission;

import requirements.FeatureRequirement;
import requirements.SdkRequirement;

public final class FeatureGate {
    public final int sdkVersion;
    public final TelephonyChecker telephonyChecker;

    public FeatureGate(int sdkVersion, TelephonyChecker telephonyChecker) {
        telephonyChecker.getClass();
        this.sdkVersion = sdkVersion;
        this.telephonyChecker = telephonyChecker;
    }

    public final boolean isEnabled(Permission permission, FeatureRequirement featureRequirement) {
        permission.getClass();
        featureRequirement.getClass();
        return isSdkSupported(featureRequirement.getSdk()) && requiresTelephony(permission);
    }

    /**
     * Any accepts every version; MinSdk passes when its level is at most sdkVersion, e.g. level 23
     * on sdkVersion 30 passes while level 33 fails. Any other subtype goes to ErrorHandler.handle
     * and yields false.
     */
    public final boolean isSdkSupported(SdkRequirement sdkRequirement) {
        if (sdkRequirement instanceof SdkRequirement.Any) {
            return true;
        }
        if (sdkRequirement instanceof SdkRequirement.MinSdk) {
            return ((SdkRequirement.MinSdk) sdkRequirement).getLevel() <= sdkVersion;
        }
        ErrorHandler.handle();
        return false;
    }

    // SMS permissions are only available on devices with telephony.
    public final boolean requiresTelephony(Permission permission) {
        // Permissions other than the two SMS ones pass without consulting the checker.
        if (!(permission instanceof Permission.RuntimePermission.ReadSms) && !(permission instanceof Permission.RuntimePermission.ReceiveSms)) {
            return true;
        }
        return telephonyChecker.hasTelephony();
    }
}
