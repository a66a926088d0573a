/*
 * Dagger factory that builds AppStartupManager from four providers. get() asks every provider for
 * a value on each call and passes the values to the constructor, so each call yields a new
 * manager. The context provider carries the application-context qualifier.
 */
package app.startup6;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Provider;
import dagger.internal.Factory;

import com.quanorix.framework.initialization.ApplicationLaunchMode;
import activation3.StartupRunner;
import com.quanorix.commoncore.core.LoggerFeature;

@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@ScopeMetadata
public final class AppStartupManager_Factory implements Factory<AppStartupManager> {
    public final Provider<Context> contextProvider;
    public final Provider<ApplicationLaunchMode> modeProvider;
    public final Provider<LoggerFeature> prerequisitesProvider;
    public final Provider<StartupRunner> initializerProvider;

    /**
     * Arguments come in context, mode, initializer, prerequisites order, unlike the field
     * declaration order; create and newInstance use this same order.
     */
    public AppStartupManager_Factory(Provider<Context> contextProvider, Provider<ApplicationLaunchMode> modeProvider, Provider<StartupRunner> initializerProvider, Provider<LoggerFeature> prerequisitesProvider) {
        this.contextProvider = contextProvider;
        this.modeProvider = modeProvider;
        this.initializerProvider = initializerProvider;
        this.prerequisitesProvider = prerequisitesProvider;
    }

    public static AppStartupManager_Factory create(Provider<Context> contextProvider, Provider<ApplicationLaunchMode> modeProvider, Provider<StartupRunner> initializerProvider, Provider<LoggerFeature> prerequisitesProvider) {
        return new AppStartupManager_Factory(contextProvider, modeProvider, initializerProvider, prerequisitesProvider);
    }

    /**
     * Builds a manager directly from values, in the order AppStartupManager's constructor expects
     * them.
     */
    public static AppStartupManager newInstance(Context context, ApplicationLaunchMode mode, StartupRunner appStartupInitializer, LoggerFeature prerequisites) {
        return new AppStartupManager(context, mode, appStartupInitializer, prerequisites);
    }

    @Override
    public AppStartupManager get() {
        // Providers are resolved in constructor order: context, mode, initializer, then
        // prerequisites.
        return newInstance(this.contextProvider.get(), this.modeProvider.get(), this.initializerProvider.get(), this.prerequisitesProvider.get());
    }
}
