/*
 * Supplies the AdminReceiver class object to Dagger. get() delegates to the static
 * provideAdminReceiverClass, which asks the AdminReceiverProvider module and turns a null answer
 * into a NullPointerException through Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import com.quanorix.commoncore.core.broadcast.AdminReceiver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class AdminReceiverClassFactory implements Factory<Class<? extends AdminReceiver>> {
  // Module whose getAdminReceiverClass is asked again on every get(); nothing is cached in this
  // factory.
  public final AdminReceiverProvider module;

  public AdminReceiverClassFactory(AdminReceiverProvider module) {
    this.module = module;
  }

  @Override
  public Class<? extends AdminReceiver> get() {
    return provideAdminReceiverClass(module);
  }

  public static AdminReceiverClassFactory create(AdminReceiverProvider module) {
    return new AdminReceiverClassFactory(module);
  }

  public static Class<? extends AdminReceiver> provideAdminReceiverClass(
      AdminReceiverProvider module) {
    return Preconditions.checkNotNullFromProvides(module.getAdminReceiverClass());
  }
}
