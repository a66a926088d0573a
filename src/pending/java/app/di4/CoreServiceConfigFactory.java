/*
 * Dagger factory with no dependencies that returns SystemModule.coreServiceConfig on each get().
 * That method builds a fresh ServiceConfig per call, with the foreground service type chosen from
 * the running API level.
 */
package app.di4;

import app.service.ServiceConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreServiceConfigFactory implements Factory<ServiceConfig> {
    public final SystemModule module;

    public CoreServiceConfigFactory(SystemModule module) {
        this.module = module;
    }

    @Override
    public ServiceConfig get() {
        return provide(module);
    }

    public static CoreServiceConfigFactory create(SystemModule module) {
        return new CoreServiceConfigFactory(module);
    }

    public static ServiceConfig provide(SystemModule instance) {
        // Fails with NullPointerException if coreServiceConfig returns null.
        return Preconditions.checkNotNullFromProvides(instance.coreServiceConfig());
    }
}
