/*
 * Dagger factory that turns the module's createStateProvider into a provider. Each get fetches the
 * accessibility manager from hostProvider and asks the module for a new checker. create wires the
 * module and provider together, and provide performs that call by itself.
 */
package statefactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.accessibility2.AccessibilityManager2;
import app.permission6.PermissionStatusChecker;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateProviderFactoryFactory implements Factory<PermissionStatusChecker> {
    public final StateProviderFactory moduleFactory;

    public final Provider hostProvider;

    public StateProviderFactoryFactory(StateProviderFactory moduleFactory, Provider hostProvider) {
        this.moduleFactory = moduleFactory;
        this.hostProvider = hostProvider;
    }

    @Override
    public PermissionStatusChecker get() {
        return provide(moduleFactory, (AccessibilityManager2) hostProvider.get());
    }

    public static StateProviderFactoryFactory create(StateProviderFactory moduleFactory,
                                                              Provider<AccessibilityManager2> hostProvider) {
        return new StateProviderFactoryFactory(moduleFactory, hostProvider);
    }

    public static PermissionStatusChecker provide(StateProviderFactory moduleFactory,
                                                                                AccessibilityManager2 host) {
        // checkNotNullFromProvides throws on a null result from the module method instead of
        // passing null into the graph.
        return (PermissionStatusChecker) Preconditions.checkNotNullFromProvides(moduleFactory.createStateProvider(host));
    }
}
