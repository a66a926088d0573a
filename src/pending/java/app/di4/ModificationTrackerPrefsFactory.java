/*
 * Dagger factory for the modification-tracker SharedPreferences. get() casts the provider's value
 * to Context and hands it to the static provideModificationTrackerPrefs, which asks
 * AppProvidesModule.provideSettingsPrefs for the preferences.
 */
package app.di4;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the SharedPreferences under the modification-tracker qualifier.
 * AppProvidesModule.provideSettingsPrefs opens them from a Context.
 */
@DaggerGenerated
@QualifierMetadata({
        "com.quanorix.next.feature.mdm.policy.hilt.ModificationTrackerSharedPreferences",
        "dagger.hilt.android.qualifiers.ApplicationContext"
})
@ScopeMetadata
public final class ModificationTrackerPrefsFactory implements Factory<SharedPreferences> {
    // Kept for the factory's lifetime, so every get() asks this same module for the preferences.
    public final AppProvidesModule module;

    // A value that is not a Context makes the cast in get() throw ClassCastException.
    public final Provider provider;

    public ModificationTrackerPrefsFactory(AppProvidesModule module, Provider provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SharedPreferences get() {
        // Runs on every get(). The provider must yield the application Context named by the second
        // qualifier.
        return provideModificationTrackerPrefs(module, (Context) provider.get());
    }

    public static ModificationTrackerPrefsFactory create(AppProvidesModule module,
                                                         Provider provider) {
        return new ModificationTrackerPrefsFactory(module, provider);
    }

    public static SharedPreferences provideModificationTrackerPrefs(AppProvidesModule instance,
                                                                    Context context) {
        // A null from provideSettingsPrefs becomes a NullPointerException from
        // checkNotNullFromProvides. Nothing is cached here, so whether repeated calls return the
        // same object depends on provideSettingsPrefs.
        return (SharedPreferences) Preconditions.checkNotNullFromProvides(instance.provideSettingsPrefs(context));
    }
}
