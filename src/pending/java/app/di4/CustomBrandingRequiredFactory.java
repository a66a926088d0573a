/*
 * Dagger factory that answers the custom-branding query through the static
 * provideCustomBrandingRequired. get() wraps that call, and create() only calls the constructor.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the custom-branding flag. get() boxes the module's boolean to Boolean and re-reads it
 * on every call.
 */
@QualifierMetadata("com.quanorix.feature.purchase.api.qualifier.IsCustomBrandingRequired")
@DaggerGenerated
@ScopeMetadata
public final class CustomBrandingRequiredFactory implements Factory<Boolean> {
    /**
     * The only state; it is fixed at construction and queried on every get().
     */
    public final EndpointModule module;

    public CustomBrandingRequiredFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideCustomBrandingRequired(module);
    }

    public static CustomBrandingRequiredFactory create(EndpointModule module) {
        return new CustomBrandingRequiredFactory(module);
    }

    /**
     * Returns a primitive boolean; boxing to Boolean happens only in get().
     */
    public static boolean provideCustomBrandingRequired(EndpointModule instance) {
        return instance.isCustomBrandingRequired();
    }
}
