/*
 * Supplies a Boolean to Dagger: get boxes the static getValue result, which forwards to
 * AlwaysTrueB.isEnabled and so is true.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class BooleanSupplierG implements Factory<Boolean> {
  public static BooleanSupplierG create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getValue() {
    return AlwaysTrueB.isEnabled();
  }

  @Override
  public Boolean get() {
    return getValue();
  }

  /**
   * Loaded on first access from create, this holder builds the single shared factory instance
   * lazily and only once.
   */
  public abstract static class InstanceHolder {
    public static final BooleanSupplierG INSTANCE = new BooleanSupplierG();
  }
}
