package app.component;

import account.sync2.SyncRetryer;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.f_2;
import dagger.internal.k_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsStoreFactory implements f_2<SyncRetryer> {
    /**
     * This factory holds no instance; the component is the only state.
     */
    public final AppComponent module;

    public SettingsStoreFactory(AppComponent module) {
        this.module = module;
    }

    @Override
    public SyncRetryer get() {
        return provideSettingsStore(module);
    }

    public static SettingsStoreFactory create(AppComponent module) {
        return new SettingsStoreFactory(module);
    }

    /**
     * The result of getSettingsStore goes through k_2.d before it is returned.
     */
    public static SyncRetryer provideSettingsStore(AppComponent instance) {
        return (SyncRetryer) k_2.d(instance.getSettingsStore());
    }
}
