/*
 * Dagger factory for the product-type string. get() delegates to the static provideProductType,
 * which reads AppProvidesModule.relayTag and rejects null.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the product type string from AppProvidesModule.relayTag. There are no dependencies, and
 * every get() asks the module again.
 */
@QualifierMetadata("com.quanorix.next.hilt.qualifier.ProductType")
@DaggerGenerated
@ScopeMetadata
public final class ProductTypeFactory implements Factory<String> {
    /**
     * The only state; it is fixed at construction.
     */
    public final AppProvidesModule module;

    public ProductTypeFactory(AppProvidesModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideProductType(module);
    }

    public static ProductTypeFactory create(AppProvidesModule module) {
        return new ProductTypeFactory(module);
    }

    public static String provideProductType(AppProvidesModule instance) {
        // A null from relayTag throws NullPointerException through checkNotNullFromProvides
        // instead of being returned to the injection site.
        return (String) Preconditions.checkNotNullFromProvides(instance.relayTag());
    }
}
