/*
 * Dagger factory for a Boolean under the Hilt view-model KeySet qualifier, taken from
 * ResumedGate.isEnabled, which returns true. get autoboxes that primitive, so each call yields
 * Boolean.TRUE.
 */
package app.settings2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResumedKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return computeEnabled();
  }

  public static ResumedKeySetFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  // Static form of the same value, usable without a factory instance.
  public static boolean computeEnabled() {
    return ResumedGate.isEnabled();
  }

  public abstract static class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, so every instance() call returns this one
     * object.
     */
    public static final ResumedKeySetFactory INSTANCE = new ResumedKeySetFactory();
  }
}
