/*
 * Adapts a FeatureFlag to the FeatureState interface by wrapping it in a FeatureFlagChecker and
 * forwarding isEnabled to that checker.
 */
package app.auth;

import feature.FeatureFlagChecker;
import flags.FeatureFlag;
import feature.FeatureState;

public final class ProtectionFeature implements FeatureState {
    public final FeatureFlagChecker feature;

    public ProtectionFeature(FeatureFlag featureFlag) {
        this.feature = new FeatureFlagChecker(featureFlag);
    }

    @Override
    public boolean isEnabled() {
        return this.feature.isEnabled();
    }
}
