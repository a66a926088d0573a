/*
 * Dagger factory supplying a Boolean under Hilt's HiltViewModelMap.KeySet qualifier; get and
 * getEnabled both read DefaultFeatureFlag.isEnabled, which always returns true.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class DefaultFeatureFlagProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getEnabled();
  }

  public static DefaultFeatureFlagProvider getInstance() {
    // The nested holder creates this stateless singleton lazily, on the first getInstance call,
    // and every caller shares it.
    return InstanceHolder.INSTANCE;
  }

  public static boolean getEnabled() {
    return DefaultFeatureFlag.isEnabled();
  }

  public abstract static class InstanceHolder {
    public static final DefaultFeatureFlagProvider INSTANCE = new DefaultFeatureFlagProvider();
  }
}
