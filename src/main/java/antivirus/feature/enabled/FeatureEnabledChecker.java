/*
 * Adapts a FeatureFlag to the EnabledChecker interface by wrapping it in a FeatureFlagChecker and
 * forwarding each isEnabled call to it.
 */
package antivirus.feature.enabled;

import featureflag.EnabledChecker;
import flags.FeatureFlag;
import feature.FeatureFlagChecker;

public final class FeatureEnabledChecker
        implements EnabledChecker {
    public final FeatureFlagChecker delegate;

    public FeatureEnabledChecker(FeatureFlag featureFlag) {
		delegate = new FeatureFlagChecker(featureFlag);
	}

	@Override
	public boolean isEnabled() {
		return delegate.isEnabled();
	}
}
