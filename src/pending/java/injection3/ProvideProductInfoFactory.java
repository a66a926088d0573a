/*
 * Provides ProductInfo to Dagger by delegating to AppComponent.provideProductInfo. The value
 * originates in Koin and is checked for null before being returned.
 */
package injection3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import features.ProductInfo;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProvideProductInfoFactory implements Factory<ProductInfo> {
  public final AppComponent component;

  public ProvideProductInfoFactory(AppComponent component) {
    this.component = component;
  }

  @Override
  public ProductInfo get() {
    // Routed through the static proxy so the null check applies the same way to every caller.
    return proxyProvideProductInfo(component);
  }

  public static ProvideProductInfoFactory create(AppComponent component) {
    return new ProvideProductInfoFactory(component);
  }

  public static ProductInfo proxyProvideProductInfo(AppComponent instance) {
    // checkNotNullFromProvides throws a NullPointerException when the component returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductInfo());
  }
}
