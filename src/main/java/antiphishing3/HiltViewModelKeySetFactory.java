/*
 * Supplies a Boolean binding under the HiltViewModelMap KeySet qualifier. get and getEnabled both
 * return the value of FeatureFlags.isEnabled, which is true, and create hands out one shared
 * factory.
 */
package antiphishing3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return getEnabled();
  }

  public static HiltViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getEnabled() {
    return FeatureFlags.isEnabled();
  }

  /**
   * Holder idiom: INSTANCE is built when InstanceHolder is first touched, so every create call
   * returns that same object.
   */
  public abstract static class InstanceHolder {
    public static final HiltViewModelKeySetFactory INSTANCE = new HiltViewModelKeySetFactory();
  }
}
