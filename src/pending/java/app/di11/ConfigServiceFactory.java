/*
 * Dagger factory that supplies the MigrationStep binding: get asks the provider for an
 * EulaVersionMigration and passes it to ServiceModule.provideConfig, which returns that same
 * object.
 */
package app.di11;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import injection4.EulaVersionMigration;
import settings.migration.MigrationStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigServiceFactory implements Factory<MigrationStep> {
    public final Provider<EulaVersionMigration> configProvider;

    public final ServiceModule module;

    public ConfigServiceFactory(ServiceModule module, Provider<EulaVersionMigration> configProvider) {
        super();
        this.module = module;
        this.configProvider = configProvider;
    }

    public static ConfigServiceFactory create(ServiceModule module, Provider<EulaVersionMigration> configProvider) {
        return new ConfigServiceFactory(module, configProvider);
    }

    @Override
    public MigrationStep get() {
        return ConfigServiceFactory.proxyProvideConfig(this.module, this.configProvider.get());
    }

    public static MigrationStep proxyProvideConfig(ServiceModule module, EulaVersionMigration migration) {
        // A null from provideConfig is rejected by checkNotNullFromProvides with a
        // NullPointerException; because provideConfig returns its argument, that happens only when
        // the provider yields null.
        return (MigrationStep)Preconditions.checkNotNullFromProvides(module.provideConfig(migration));
    }
}
