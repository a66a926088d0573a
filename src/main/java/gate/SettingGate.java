package gate;

import feature.Gate;
import flags.FeatureFlag;
import feature.FeatureFlagChecker;

/** Gate that delegates to a {@link FeatureFlagChecker} built from the given flag. */
public final class SettingGate implements Gate {

  public final FeatureFlagChecker delegate;
  public final FeatureFlag source;

  public SettingGate(FeatureFlag source) {
    // One Feature is built per gate, and isEnabled always asks that same instance.
    this.delegate = new FeatureFlagChecker(source);
    this.source = source;
  }

  @Override
  public boolean isEnabled() {
    return delegate.isEnabled();
  }
}
