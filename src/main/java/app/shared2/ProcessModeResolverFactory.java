/*
 * Dagger factory that builds ProcessModeResolver from an Application provider and an
 * ActivityManager provider. On each call, get() asks both providers for a value and constructs a
 * fresh resolver; the factory itself keeps no instance.
 */
package app.shared2;

import android.app.ActivityManager;
import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class ProcessModeResolverFactory implements Factory<ProcessModeResolver> {
    /**
     * Raw Provider fields; get() casts their values to Application and ActivityManager.
     */
    public final Provider applicationProvider;
    public final Provider activityManagerProvider;

    public ProcessModeResolverFactory(Provider applicationProvider, Provider activityManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.activityManagerProvider = activityManagerProvider;
    }

    public static ProcessModeResolverFactory create(Provider<Application> applicationProvider, Provider<ActivityManager> activityManagerProvider) {
        return new ProcessModeResolverFactory(applicationProvider, activityManagerProvider);
    }

    /**
     * Calls the constructor directly; get() uses it, and it also works without any providers.
     */
    public static ProcessModeResolver newInstance(Application application, ActivityManager activityManager) {
        return new ProcessModeResolver(application, activityManager);
    }

    @Override
    public ProcessModeResolver get() {
        return newInstance((Application) this.applicationProvider.get(), (ActivityManager) this.activityManagerProvider.get());
    }
}
