/*
 * Builds ModuleRepository instances for dependency injection from an executor provider and a
 * directory provider; create() wraps both, and get() hands them to newInstance, which calls the
 * ModuleRepository constructor.
 */
package app.modules4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.command2.NativeCommandExecutor;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
@DaggerGenerated
public final class ModuleRepositoryFactory implements Factory<ModuleRepository> {
    /**
     * ModuleRepository casts each get() result of this provider to NativeCommandExecutor inside
     * requestModuleInfo.
     */
    public final Provider<NativeCommandExecutor> storeProvider;
    public final Provider<File> dirProvider;

    public ModuleRepositoryFactory(Provider<NativeCommandExecutor> storeProvider, Provider<File> dirProvider) {
        this.storeProvider = storeProvider;
        this.dirProvider = dirProvider;
    }

    @Override
    public ModuleRepository get() {
        // The executor provider is passed unresolved, so ModuleRepository calls get() on every
        // request instead of holding one executor. The directory is resolved once here.
        return newInstance(this.storeProvider, this.dirProvider.get());
    }

    public static ModuleRepositoryFactory create(Provider<NativeCommandExecutor> storeProvider, Provider<File> dirProvider) {
        return new ModuleRepositoryFactory(storeProvider, dirProvider);
    }

    /**
     * The directory becomes ModuleRepository.modulesDir, which findInstalledModuleIds lists to
     * collect module IDs from the em-prefixed file names.
     */
    public static ModuleRepository newInstance(javax.inject.Provider appMonitorProvider, File file) {
        return new ModuleRepository(appMonitorProvider, file);
    }
}
