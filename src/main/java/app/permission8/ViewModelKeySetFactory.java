/*
 * Supplies a Boolean under the HiltViewModelMap.KeySet qualifier: get and the static
 * isKeySetEnabled both return HiltViewModelKeySets.isEnabled() on each call, and getInstance hands
 * out the one shared factory held by InstanceHolder.
 */
package app.permission8;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return isKeySetEnabled();
  }

  public static ViewModelKeySetFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean isKeySetEnabled() {
    return HiltViewModelKeySets.isEnabled();
  }

  public abstract static class InstanceHolder {
    public static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
