/*
 * Dagger factory that supplies SyncRetryer by delegating to AppComponent.getSettingsStore, so
 * Dagger consumers get the instance registered in Koin instead of one Dagger builds itself.
 */
package app.component;

import account.sync2.SyncRetryer;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SettingsStoreFactory implements Factory<SyncRetryer> {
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

    public static SyncRetryer provideSettingsStore(AppComponent instance) {
        // checkNotNullFromProvides throws NullPointerException if the Koin lookup yields null, so
        // null never reaches injection sites.
        return (SyncRetryer) Preconditions.checkNotNullFromProvides(instance.getSettingsStore());
    }
}
