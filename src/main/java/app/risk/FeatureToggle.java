/*
 * Adapts a FeatureFlag to the FeatureSwitch interface: the constructor wraps the flag in a
 * FeatureFlagChecker, and isEnabled forwards to that checker on each call.
 */
package app.risk;

import flags.FeatureFlag;
import feature.FeatureFlagChecker;
import feature.FeatureSwitch;

public final class FeatureToggle implements FeatureSwitch {
    public final FeatureFlagChecker checker;

    public FeatureToggle(FeatureFlag featureFlag) {
        this.checker = new FeatureFlagChecker(featureFlag);
    }

    @Override
    public boolean isEnabled() {
        return this.checker.isEnabled();
    }
}
