/*
 * Dagger factory that supplies a LicenseResolver. get() pulls a NativeCommandExecutor from the
 * provider on every call and passes it to the ActionFactory module, so each call yields a new
 * ActionWrapper. The static create and provideAction methods let generated component code build
 * the factory or call the module directly.
 */
package app.environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.command2.NativeCommandExecutor;
import app.license4.LicenseResolver;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class ActionFactoryProvider implements Factory<LicenseResolver> {
    public final ActionFactory module;
    public final Provider<NativeCommandExecutor> provider;

    public ActionFactoryProvider(ActionFactory actionFactory, Provider<NativeCommandExecutor> executorProvider) {
        this.module = actionFactory;
        this.provider = executorProvider;
    }

    public static ActionFactoryProvider create(ActionFactory actionFactory, Provider<NativeCommandExecutor> executorProvider) {
        return new ActionFactoryProvider(actionFactory, executorProvider);
    }

    public static LicenseResolver provideAction(ActionFactory actionFactory, NativeCommandExecutor nativeCommandExecutor) {
        // Throws if the module returns null, so callers never receive a null resolver.
        return (LicenseResolver) Preconditions.checkNotNullFromProvides(actionFactory.createAction(nativeCommandExecutor));
    }

    @Override
    public LicenseResolver get() {
        return provideAction(this.module, this.provider.get());
    }
}
