/*
 * Dagger factory for a Boolean under the HiltViewModelMap KeySet qualifier. The value it provides
 * is always true.
 */
package app.di.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
public final class ViewModelKeyFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed on each call.
    return provideValue();
  }

  public static ViewModelKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideValue() {
    return ConstantTrue.alwaysTrue();
  }

  /**
   * Holder idiom: the shared instance is created when InstanceHolder is first loaded, and create
   * then returns that one factory to every caller.
   */
  public abstract static class InstanceHolder {
    public static final ViewModelKeyFactory INSTANCE = new ViewModelKeyFactory();
  }
}
