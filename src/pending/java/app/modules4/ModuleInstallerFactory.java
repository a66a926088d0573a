/*
 * Dagger factory that builds a ModuleInstaller from three providers. get() resolves every provider
 * and constructs a new installer on each call, with no caching in this class; create and
 * newInstance are static entry points for building the factory or the installer directly.
 */
package app.modules4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.io.File;

@ScopeMetadata
@QualifierMetadata("com.quanorix.core.annotation.api.qualifier.FilesDirectory")
@DaggerGenerated
public final class ModuleInstallerFactory implements Factory<ModuleInstaller> {
    public final Provider<ModuleRepository> repositoryProvider;
    public final Provider<ModuleAssets> assetsProvider;
    /**
     * Supplies the directory the installer copies module files into.
     */
    public final Provider<File> dirProvider;

    public ModuleInstallerFactory(Provider<ModuleRepository> repositoryProvider, Provider<ModuleAssets> assetsProvider, Provider<File> dirProvider) {
        this.repositoryProvider = repositoryProvider;
        this.assetsProvider = assetsProvider;
        this.dirProvider = dirProvider;
    }

    @Override
    public ModuleInstaller get() {
        return newInstance(this.repositoryProvider.get(), this.assetsProvider.get(), this.dirProvider.get());
    }

    public static ModuleInstallerFactory create(Provider<ModuleRepository> repositoryProvider, Provider<ModuleAssets> assetsProvider, Provider<File> dirProvider) {
        return new ModuleInstallerFactory(repositoryProvider, assetsProvider, dirProvider);
    }

    /**
     * Bypasses the providers and passes the arguments straight to the constructor.
     */
    public static ModuleInstaller newInstance(ModuleRepository moduleRepository, ModuleAssets moduleAssets, File file) {
        return new ModuleInstaller(moduleRepository, moduleAssets, file);
    }
}
