/*
 * Supplies a Boolean to Dagger: get boxes the static getValue result, which forwards to
 * AlwaysTrueA.isEnabled and is therefore true.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class BooleanSupplierE implements Factory<Boolean> {
  public static BooleanSupplierE create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getValue() {
    return AlwaysTrueA.isEnabled();
  }

  @Override
  public Boolean get() {
    return getValue();
  }

  /**
   * The holder class is loaded on first access from create, so the single shared instance is built
   * lazily and only once.
   */
  public abstract static class InstanceHolder {
    public static final BooleanSupplierE INSTANCE = new BooleanSupplierE();
  }
}
