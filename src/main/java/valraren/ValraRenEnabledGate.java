/*
 * Adapts a feature flag to Toggle: the constructor wraps the flag in a FeatureFlagChecker, and
 * isEnabled asks that checker on every call.
 */
package valraren;

import feature.FeatureFlagChecker;

import flags.FeatureFlag;

import toggle.Toggle;

public final class ValraRenEnabledGate implements Toggle {

    public final FeatureFlagChecker feature;

    public ValraRenEnabledGate(FeatureFlag featureFlag) {
        featureFlag.getClass();
        this.feature = new FeatureFlagChecker(featureFlag);
    }

    @Override
    public boolean isEnabled() {
        return this.feature.isEnabled();
    }
}
