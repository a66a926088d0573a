/*
 * Supplies the IsMultiplePurchaseAllowed flag from EndpointModule.isMultiplePurchaseAllowed. The
 * primitive boolean is boxed to Boolean on return, so it needs no null check.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("com.quanorix.feature.purchase.api.qualifier.IsMultiplePurchaseAllowed")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
})
public final class MultiplePurchaseAllowedFactory implements Factory<Boolean> {
  // Module consulted for the flag. Nothing is cached, so if the module's answer changes, the next
  // get() sees the new value.
  public final EndpointModule module;

  public MultiplePurchaseAllowedFactory(EndpointModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isMultiplePurchaseAllowed(module);
  }

  public static MultiplePurchaseAllowedFactory create(EndpointModule module) {
    return new MultiplePurchaseAllowedFactory(module);
  }

  public static boolean isMultiplePurchaseAllowed(EndpointModule module) {
    return module.isMultiplePurchaseAllowed();
  }
}
