/*
 * Adapts a feature flag to the FeatureEnabledCheck interface: the constructor wraps the given flag
 * in a FeatureFlagChecker, and isEnabled forwards to that checker on every call.
 */
package app.detection.exclusions;

import featureflags.FeatureEnabledCheck;
import flags.FeatureFlag;
import feature.FeatureFlagChecker;

import com.quanorix.framework.android.IAndroidApi;

public final class FeatureEnabledChecker implements FeatureEnabledCheck, IAndroidApi {
    public final FeatureFlagChecker checker;

    public FeatureEnabledChecker(FeatureFlag featureFlag) {
        this.checker = new FeatureFlagChecker(featureFlag);
    }

    @Override
    public boolean isEnabled() {
        return this.checker.isEnabled();
    }
}
