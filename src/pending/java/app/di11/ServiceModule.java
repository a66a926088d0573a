/*
 * Dagger module with three provider methods: two build CacheHolder objects from a lazy navigator
 * and a state flow, and one exposes an EulaVersionMigration as a MigrationStep.
 */
package app.di11;

import app.info.InfoNavigator;
import app.info.LicenseStatusFlow;
import app.info.PrivacyNavigator;
import app.info.ViewStateFlow;
import app.feature.model.CacheHolder;
import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import injection4.EulaVersionMigration;
import settings.migration.MigrationStep;

@Module
public final class ServiceModule {
    @Provides
    public CacheHolder provideClient(LicenseStatusFlow licenseStatusFlow, Lazy<InfoNavigator> infoNavigator) {
        // The constructor takes the lazy navigator first and the flow second, the reverse of this
        // method's parameter order.
        return new CacheHolder(infoNavigator, licenseStatusFlow);
    }

    @Provides
    public MigrationStep provideConfig(EulaVersionMigration readConfig) {
        return readConfig;
    }

    @Provides
    public CacheHolder provideSecureClient(ViewStateFlow secureInfoNavigator, Lazy<PrivacyNavigator> infoNavigator) {
        return new CacheHolder(infoNavigator, secureInfoNavigator);
    }
}
