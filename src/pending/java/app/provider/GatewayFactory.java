/*
 * Dagger factory for Gateway that delegates to AppModule.provideGateway. Each get() performs a new
 * Koin lookup, and a null result is turned into a NullPointerException by
 * checkNotNullFromProvides.
 */
package app.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import gateway.Gateway;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class GatewayFactory implements dagger.internal.Factory<Gateway> {
    public final AppModule module;

    public GatewayFactory(AppModule module) {
        this.module = module;
    }

    public static GatewayFactory create(AppModule module) {
        return new GatewayFactory(module);
    }

    public static Gateway provideGateway(AppModule module) {
        return (Gateway) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGateway());
    }

    @Override
    public Gateway get() {
        return provideGateway(this.module);
    }
}
