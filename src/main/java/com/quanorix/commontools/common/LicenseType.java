package com.quanorix.commontools.common;

/**
 * Type of the license.<br>
 * Free - non-pay version with only basic set of features.
 * Premium - pay version with all features. Also premiums includes trials.
 * Unverified - pay version without verified authenticity of the user.
 *
 * @deprecated
 */
@Deprecated
public enum LicenseType {
    UNKNOWN,
    FREE,
    PREMIUM,
    UNVERIFIED;

    public interface Key {
        String FREE = "FREE";
        String PREMIUM = "PREMIUM";
        String UNVERIFIED = "UNVERIFIED";
    }
}
