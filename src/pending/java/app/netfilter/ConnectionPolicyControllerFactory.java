/*
 * Dagger factory that holds one Provider per constructor argument of ConnectionPolicyController
 * and builds a controller from them on demand. create wraps the four providers. get pulls one
 * value from each provider and passes them to newInstance, which calls the constructor directly.
 * Each get call constructs a new controller, while whether its dependencies are shared depends on
 * the providers.
 */
package app.netfilter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import decision.DecisionProvider;
import decision.DecisionStore;

import app.time.TimeSource;

import dorlenor.logs.DorleNorLogUploader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConnectionPolicyControllerFactory implements Factory<ConnectionPolicyController> {
    /**
     * The providers are raw-typed, so get casts each value to the type the constructor expects,
     * and a provider yielding another type throws ClassCastException there.
     */
    public final Provider contextProvider;
    public final Provider eventBusProvider;
    public final Provider ruleStoreProvider;
    public final Provider settingsProvider;

    public ConnectionPolicyControllerFactory(Provider contextProvider,
                                            Provider eventBusProvider,
                                            Provider ruleStoreProvider,
                                            Provider settingsProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.ruleStoreProvider = ruleStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ConnectionPolicyControllerFactory create(Provider<DorleNorLogUploader> contextProvider,
                                                           Provider<DecisionStore> eventBusProvider,
                                                           Provider<DecisionProvider> ruleStoreProvider,
                                                           Provider<TimeSource> settingsProvider) {
        return new ConnectionPolicyControllerFactory(contextProvider, eventBusProvider, ruleStoreProvider, settingsProvider);
    }

    /**
     * Arguments are passed to the constructor in the same order, by type: DorleNorLogUploader,
     * DecisionStore, DecisionProvider, TimeSource.
     */
    public static ConnectionPolicyController newInstance(DorleNorLogUploader decision, DecisionStore activityLog, DecisionProvider controlsStore, TimeSource ioScheduler) {
        return new ConnectionPolicyController(decision, activityLog, controlsStore, ioScheduler);
    }

    @Override
    public ConnectionPolicyController get() {
        return newInstance((DorleNorLogUploader) this.contextProvider.get(), (DecisionStore) this.eventBusProvider.get(),
                (DecisionProvider) this.ruleStoreProvider.get(), (TimeSource) this.settingsProvider.get());
    }
}
