package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Set;

import app.dalbevo.WebFileResource;

/**
 * Supplies the WebFileResource set from provideProceedResources. The raw Set is returned as a typed set
 * unchecked, so element types are not verified here.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScanExclusionsFactory implements Factory<Set<WebFileResource>> {
    public final DorleNorModule module;

    public ScanExclusionsFactory(DorleNorModule module) {
        this.module = module;
    }

    @Override
    public Set<WebFileResource> get() {
        return provideScanExclusions(module);
    }

    public static ScanExclusionsFactory create(DorleNorModule module) {
        return new ScanExclusionsFactory(module);
    }

    public static Set provideScanExclusions(DorleNorModule instance) {
        return (Set) Preconditions.checkNotNullFromProvides(instance.provideProceedResources());
    }
}
