/*
 * Dagger factory for the MigrationStep: get() and the static proxy take the same path through
 * CoreModule.provideNoOpHandler, and each call asks the module for a fresh object.
 */
package app.core.inject;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import settings.migration.MigrationStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NoOpHandlerFactory implements Factory<MigrationStep> {
    public final CoreModule module;

    public NoOpHandlerFactory(CoreModule module) {
        this.module = module;
    }

    @Override
    public MigrationStep get() {
        return proxyProvideNoOpHandler(module);
    }

    public static NoOpHandlerFactory create(CoreModule module) {
        return new NoOpHandlerFactory(module);
    }

    public static MigrationStep proxyProvideNoOpHandler(CoreModule module) {
    	// checkNotNullFromProvides throws if the module returns null, so this factory never hands
    	// out null.
    	return (MigrationStep) Preconditions.checkNotNullFromProvides(module.provideNoOpHandler());
    }
}
