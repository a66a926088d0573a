/*
 * Dagger factory that answers the in-app purchasing query through the static
 * provideInAppPurchasingAvailable. get() wraps that call, and create() only calls the constructor.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the in-app purchasing flag from EndpointModule. get() re-reads it on every call and
 * boxes the boolean.
 */
@QualifierMetadata("com.quanorix.feature.purchase.api.qualifier.IsInAppPurchasingAvailable")
@DaggerGenerated
@ScopeMetadata
public final class InAppPurchasingFactory implements Factory<Boolean> {
    /**
     * Fixed at construction, so every get() queries this same module.
     */
    public final EndpointModule module;

    public InAppPurchasingFactory(EndpointModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        return provideInAppPurchasingAvailable(module);
    }

    public static InAppPurchasingFactory create(EndpointModule module) {
        return new InAppPurchasingFactory(module);
    }

    /**
     * Returns a primitive boolean. get() autoboxes it through Boolean.valueOf, which yields
     * Boolean.TRUE or Boolean.FALSE.
     */
    public static boolean provideInAppPurchasingAvailable(EndpointModule instance) {
        return instance.isInAppPurchasingAvailable();
    }
}
