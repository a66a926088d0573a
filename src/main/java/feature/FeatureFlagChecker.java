package feature;

import flags.FeatureFlag;

/**
 * Tells whether the flagged feature is on: the flag is off unless a dev-variant value is bound and
 * true (ProvidersModule.provideFeatureFlag).
 */
public final class FeatureFlagChecker {
    public final FeatureFlag featureFlag;

    public FeatureFlagChecker(FeatureFlag featureFlag) {
        this.featureFlag = featureFlag;
    }

    public boolean isEnabled() {
        return featureFlag.runningUnderDevVariant;
    }
}
