/*
 * Dagger factory supplying a Boolean under Hilt's HiltViewModelMap.KeySet qualifier; get and the
 * static getEnabled both return whatever FlagGateEpsilon.isEnabled reports, boxed by get.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
public final class KeySetEnabledFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getEnabled();
  }

  public static KeySetEnabledFactory getInstance() {
    // Stateless, so every caller shares the single instance that the holder class creates on first
    // use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean getEnabled() {
    return FlagGateEpsilon.isEnabled();
  }

  public abstract static class InstanceHolder {
    public static final KeySetEnabledFactory INSTANCE = new KeySetEnabledFactory();
  }
}
