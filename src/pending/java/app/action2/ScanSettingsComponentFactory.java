/*
 * Dagger factory for EdfServerCommand. create and the constructor store three providers. Each get
 * call fetches one value from each, casts them to ServerConfigProvider, ConfigProvider and
 * AssociationInitializer, and passes them in that order to newInstance, which builds a new
 * command.
 */
package app.action2;

import app.association4.AssociationInitializer;
import app.serverconfig.ServerConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanSettingsComponentFactory implements Factory<EdfServerCommand> {
    public final Provider settingsProvider;

    /**
     * Supplies the ConfigProvider, the second constructor argument.
     */
    public final Provider loggerProvider;

    /**
     * Supplies the AssociationInitializer, the third constructor argument.
     */
    public final Provider contextProvider;

    /**
     * The providers are untyped, so the argument order must match create; swapped providers still
     * compile and fail only at the casts in get.
     */
    public ScanSettingsComponentFactory(
            Provider settingsProvider,
            Provider loggerProvider,
            Provider contextProvider) {
        this.settingsProvider = settingsProvider;
        this.loggerProvider = loggerProvider;
        this.contextProvider = contextProvider;
    }

    public static ScanSettingsComponentFactory create(
            Provider<ServerConfigProvider> settingsProvider,
            Provider<ConfigProvider> loggerProvider,
            Provider<AssociationInitializer> contextProvider) {
        return new ScanSettingsComponentFactory(settingsProvider, loggerProvider, contextProvider);
    }

    public static EdfServerCommand newInstance(
            ServerConfigProvider settings, ConfigProvider logger,
            AssociationInitializer context) {
        return new EdfServerCommand(settings, logger, context);
    }

    @Override
    public EdfServerCommand get() {
        return newInstance(
                (ServerConfigProvider) settingsProvider.get(),
                (ConfigProvider) loggerProvider.get(), (AssociationInitializer) contextProvider.get());
    }
}
