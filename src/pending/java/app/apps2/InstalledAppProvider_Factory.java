/*
 * Dagger factory that produces InstalledAppProvider from a provider of the application-qualified
 * Context. get() takes a Context from the provider on every call and constructs a new
 * InstalledAppProvider. create() only stores the provider, and newInstance builds directly from a
 * given Context. The empty ScopeMetadata means the factory is unscoped, so this class keeps no
 * instance.
 */
package app.apps2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class InstalledAppProvider_Factory implements Factory<InstalledAppProvider> {
    public final Provider<Context> contextProvider;

    public InstalledAppProvider_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public InstalledAppProvider get() {
        return newInstance(contextProvider.get());
    }

    public static InstalledAppProvider_Factory create(Provider<Context> contextProvider) {
        return new InstalledAppProvider_Factory(contextProvider);
    }

    public static InstalledAppProvider newInstance(Context context) {
        return new InstalledAppProvider(context);
    }
}
