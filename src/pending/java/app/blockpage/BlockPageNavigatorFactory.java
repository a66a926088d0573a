/*
 * Dagger factory that builds a BlockPageNavigator from a writer provider and a launcher provider.
 * get() asks both providers for a value and calls newInstance, so each call yields a new
 * navigator. create and newInstance let generated component code wire the class without calling
 * the constructor directly.
 */
package app.blockpage;

import browser.links.BrowserLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BlockPageNavigatorFactory implements Factory<BlockPageNavigator> {
    /**
     * Providers are held as raw types, so get() casts their values to the needed types.
     */
    public final Provider launcherProvider;
    public final Provider writerProvider;

    public BlockPageNavigatorFactory(Provider writerProvider, Provider launcherProvider) {
        this.writerProvider = writerProvider;
        this.launcherProvider = launcherProvider;
    }

    public static BlockPageNavigatorFactory create(Provider<BlockPageWriter> writerProvider, Provider<BrowserLauncher> launcherProvider) {
        return new BlockPageNavigatorFactory(writerProvider, launcherProvider);
    }

    public static BlockPageNavigator newInstance(BlockPageWriter writer, BrowserLauncher launcher) {
        return new BlockPageNavigator(writer, launcher);
    }

    @Override
    public BlockPageNavigator get() {
        return newInstance((BlockPageWriter) this.writerProvider.get(), (BrowserLauncher) this.launcherProvider.get());
    }
}
