/*
 * Supplies a Boolean bound under Hilt's view-model key-set qualifier, taking its value from
 * FlagGateZeta.isEnabled() on each get() call. Every caller of getInstance() shares one instance.
 */
package app.login;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltKeySetProvider implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isEnabled();
  }

  public static HiltKeySetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean isEnabled() {
    return FlagGateZeta.isEnabled();
  }

  /**
   * Holder class defers creating the shared instance until getInstance() first reads it.
   */
  public abstract static class InstanceHolder {
    public static final HiltKeySetProvider INSTANCE = new HiltKeySetProvider();
  }
}
