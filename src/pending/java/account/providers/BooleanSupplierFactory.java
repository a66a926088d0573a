/*
 * Supplies a Boolean to Dagger: get boxes getValue, which returns whatever
 * InputTypeFlags.isEnabled reports and re-reads it on every call rather than caching it.
 */
package account.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@ScopeMetadata
public final class BooleanSupplierFactory implements Factory<Boolean> {
  public static BooleanSupplierFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean getValue() {
    return InputTypeFlags.isEnabled();
  }

  @Override
  public Boolean get() {
    return getValue();
  }

  /**
   * Lazily loaded holder keeping the single instance that create returns.
   */
  public abstract static class InstanceHolder {
    public static final BooleanSupplierFactory INSTANCE = new BooleanSupplierFactory();
  }
}
