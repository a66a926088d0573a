/*
 * Dagger factory that produces the set of BaseFlowHolder instances from PluginModule.collectItems,
 * using the feature configuration and the application context resolved on each get. The third
 * provider is passed on unresolved, so its instance is created only when the module finds the
 * feature enabled; otherwise the set is empty.
 */
package app.injection4;

import android.content.Context;

import app.features.FeatureConfigDefaults;
import app.rx.BaseFlowHolder;
import di.FirebaseTokenProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PluginSetFactory implements Factory<Set<BaseFlowHolder>> {
    public final PluginModule module;

    public final Provider<FeatureConfigDefaults> settingsProvider;

    public final Provider<Context> contextProvider;

    /**
     * Supplies the holder placed in the set; its get is called only inside collectItems.
     */
    public final Provider<FirebaseTokenProvider> itemsProvider;

    public PluginSetFactory(
            PluginModule module,
            Provider<FeatureConfigDefaults> settingsProvider,
            Provider<Context> contextProvider,
            Provider<FirebaseTokenProvider> itemsProvider
    ) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.itemsProvider = itemsProvider;
    }

    public static PluginSetFactory create(
            PluginModule module,
            Provider<FeatureConfigDefaults> settingsProvider,
            Provider<Context> contextProvider,
            Provider<FirebaseTokenProvider> itemsProvider
    ) {
        return new PluginSetFactory(
                module,
                settingsProvider,
                contextProvider,
                itemsProvider
        );
    }

    public static Set<BaseFlowHolder> provide(
            PluginModule instance,
            FeatureConfigDefaults settingsProvider,
            Context context,
            javax.inject.Provider appMonitorProvider
    ) {
        // A null set from the module raises a NullPointerException; collectItems returns a set on
        // both of its paths.
        return Preconditions.checkNotNullFromProvides(instance.collectItems(settingsProvider, context, appMonitorProvider));
    }

    @Override
    public Set<BaseFlowHolder> get() {
        // Passing itemsProvider itself instead of itemsProvider.get() defers building the holder
        // until collectItems has checked isEnabled.
        return provide(module, settingsProvider.get(), contextProvider.get(),
                itemsProvider);
    }
}
