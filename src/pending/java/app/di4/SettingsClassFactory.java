/*
 * Dagger factory with no dependencies that returns a Class object for a SettingFactory subtype,
 * bound under the qualifier named in QualifierMetadata. Each get() asks
 * DorleNorModule.provideSettingsClass again.
 */
package app.di4;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import settings.SettingFactory;

@ScopeMetadata
@QualifierMetadata("com.quanorix.next.hilt.qualifier.SettingsClass")
@DaggerGenerated
public final class SettingsClassFactory implements Factory<Class<? extends SettingFactory>> {
    public final DorleNorModule module;

    public SettingsClassFactory(DorleNorModule module) {
        this.module = module;
    }

    @Override
    public Class<? extends SettingFactory> get() {
        return provide(module);
    }

    public static SettingsClassFactory create(DorleNorModule module) {
        return new SettingsClassFactory(module);
    }

    public static Class<? extends SettingFactory> provide(DorleNorModule instance) {
        // A null Class from the module throws NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideSettingsClass());
    }
}
