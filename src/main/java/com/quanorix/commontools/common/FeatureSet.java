package com.quanorix.commontools.common;

import com.quanorix.framework.proguard.KeepName;

/**
 * Describes LicenseTypes which can access a functionality. One such combination represents FeatureSet.<br/>
 * This class is a part of dynamic capability to adapt to licensed functionality
 *
 * @see com.quanorix.commontools.common.FeatureSet#UNDEFINED
 * @see com.quanorix.commontools.common.FeatureSet#FREE
 * @see com.quanorix.commontools.common.FeatureSet#PREMIUM
 */
public enum FeatureSet {
    /**
     * Feature set is not set
     */
    @KeepName UNDEFINED,
    /**
     * <b>FREE</b> part of the application <i>(without any non-expired purchased Premium License)</i>
     */
    @KeepName FREE,
    /**
     * <b>FREE + PREMIUM</b> part of application <i>(with a non-expired purchased Premium license)</i>
     */
    @KeepName PREMIUM;

    /**
     * @deprecated Do not use! Use enum values instead.
     */
    @Deprecated
    public interface Key {
        String FREE = "FREE";
        String PREMIUM = "PREMIUM";
        String ANY = "ANY";
    }
}
