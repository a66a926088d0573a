/*
 * Dagger factory that creates a new DatabasesSource on each get() from the application Context
 * provider and the ConfigProvider provider. create wraps the two providers; newInstance calls the
 * constructor directly.
 */
package app.browser.inject;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import threading.ConfigProvider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
public final class DatabasesSourceFactory implements Factory<DatabasesSource> {
    /**
     * Qualified by the metadata as the application Context, which lives as long as the app rather
     * than a single screen.
     */
    public final Provider<Context> contextProvider;
    public final Provider<ConfigProvider> stateProvider;

    public DatabasesSourceFactory(Provider<Context> contextProvider, Provider<ConfigProvider> stateProvider) {
        this.contextProvider = contextProvider;
        this.stateProvider = stateProvider;
    }

    public static DatabasesSourceFactory create(Provider<Context> contextProvider, Provider<ConfigProvider> stateProvider) {
        return new DatabasesSourceFactory(contextProvider, stateProvider);
    }

    public static DatabasesSource newInstance(Context context, ConfigProvider appPreferences) {
        return new DatabasesSource(context, appPreferences);
    }

    @Override
    public DatabasesSource get() {
        // Each call reads both providers anew and returns a separate instance; no caching happens
        // here.
        return newInstance(this.contextProvider.get(), this.stateProvider.get());
    }
}
