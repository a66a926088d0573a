/*
 * Builds DependencyHolder instances for Dagger from two providers: get() reads a DataModel and a
 * SettingsServiceModule from them and hands both to newInstance, which calls the holder's
 * constructor. Each get() call asks the providers again and returns a new holder.
 */
package dependency;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import model.DataModel;
import com.quanorix.framework.settings.SettingsServiceModule;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class DependencyHolderFactory implements Factory<DependencyHolder> {
    /**
     * Providers are kept instead of values, so nothing is resolved when the factory is built.
     */
    public final Provider<DataModel> modelProvider;
    public final Provider<SettingsServiceModule> settingsProvider;

    public DependencyHolderFactory(Provider<DataModel> modelProvider,
                                   Provider<SettingsServiceModule> settingsProvider) {
        this.modelProvider = modelProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public DependencyHolder get() {
        // The model provider is read before the settings provider.
        return newInstance(modelProvider.get(), settingsProvider.get());
    }

    /**
     * Only wraps the providers; neither is called until get() runs.
     */
    public static DependencyHolderFactory create(Provider<DataModel> modelProvider,
                                                 Provider<SettingsServiceModule> settingsProvider) {
        return new DependencyHolderFactory(modelProvider, settingsProvider);
    }

    /**
     * Builds a holder without providers, for callers that already have both values.
     */
    public static DependencyHolder newInstance(DataModel modelProvider, SettingsServiceModule settingsProvider) {
        return new DependencyHolder(modelProvider, settingsProvider);
    }
}
