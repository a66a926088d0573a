/*
 * Dagger factory for a Boolean under the Hilt view-model KeySet qualifier, taken from
 * ReadyGate.isEnabled, which returns true. get autoboxes that primitive, so each call yields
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
public final class ReadyKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return computeEnabled();
  }

  public static ReadyKeySetFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  // Static form of the same value, usable without a factory instance.
  public static boolean computeEnabled() {
    return ReadyGate.isEnabled();
  }

  public abstract static class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, so every instance() call returns this one
     * object.
     */
    public static final ReadyKeySetFactory INSTANCE = new ReadyKeySetFactory();
  }
}
