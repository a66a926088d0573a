/*
 * Dagger factory that builds a BrowserConfigSource from a provided AssetManager. It carries no
 * scope metadata, and each get() call asks the provider for an AssetManager and returns a new
 * source.
 */
package app.browser;

import android.content.res.AssetManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BrowserConfigSourceFactory implements Factory<BrowserConfigSource> {
    /**
     * Raw-typed, so get() casts its value to AssetManager.
     */
    public final Provider assetsProvider;

    public BrowserConfigSourceFactory(Provider<AssetManager> assetsProvider) {
        this.assetsProvider = assetsProvider;
    }

    public static BrowserConfigSourceFactory create(Provider<AssetManager> assetsProvider) {
        return new BrowserConfigSourceFactory(assetsProvider);
    }

    public static BrowserConfigSource newInstance(AssetManager assetManager) {
        return new BrowserConfigSource(assetManager);
    }

    @Override
    public BrowserConfigSource get() {
        return newInstance((AssetManager) this.assetsProvider.get());
    }
}
