/*
 * Dagger factory that builds a BlockPageWriter from a Resources provider. create wraps a typed
 * provider, and get() reads the provider and calls newInstance, so every call returns a new
 * writer.
 */
package app.blockpage;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BlockPageWriterFactory implements Factory<BlockPageWriter> {
    /**
     * Held as a raw Provider, so get() casts its value to Resources.
     */
    public final Provider resourcesProvider;

    public BlockPageWriterFactory(Provider resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static BlockPageWriterFactory create(Provider<Resources> resourcesProvider) {
        return new BlockPageWriterFactory(resourcesProvider);
    }

    public static BlockPageWriter newInstance(Resources resources) {
        return new BlockPageWriter(resources);
    }

    @Override
    public BlockPageWriter get() {
        return newInstance((Resources) this.resourcesProvider.get());
    }
}
