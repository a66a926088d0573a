/*
 * Exposes OptionsStore to Dagger via AppComponent's Koin lookup; with no provide method, get calls
 * the static provideChecked directly with the stored component.
 */
package app.inject5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import options.OptionsStore;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OptionsStoreFactory implements Factory<OptionsStore> {
    public final AppComponent component;

    public OptionsStoreFactory(AppComponent component) {
        this.component = component;
    }

    public static OptionsStoreFactory create(AppComponent component) {
        return new OptionsStoreFactory(component);
    }

    public static OptionsStore provideChecked(AppComponent component) {
        // checkNotNullFromProvides rejects a null OptionsStore with NullPointerException before it
        // reaches Dagger-injected code.
        return Preconditions.checkNotNullFromProvides(component.getOptionsStore());
    }

    @Override
    public OptionsStore get() {
        return provideChecked(component);
    }
}
