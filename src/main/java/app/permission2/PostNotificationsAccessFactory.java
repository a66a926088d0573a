/*
 * Dagger factory that builds PostNotificationsAccess from an API-level checker, a PackageManager
 * wrapper and NotificationManagerCompat. create stores the three providers. get pulls one value
 * from each provider on every call and passes them through newInstance. Each instance therefore
 * evaluates its own API-level flag at construction, and this factory shares or caches nothing
 * between instances.
 */
package app.permission2;

import androidx.core.app.NotificationManagerCompat;

import app.platform.ApiLevels;
import com.quanorix.commoncore.androidapi.PackageManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostNotificationsAccessFactory implements Factory<PostNotificationsAccess> {
    public final Provider<ApiLevels> versionCheckerProvider;
    public final Provider<PackageManager> packageInfoProvider;
    public final Provider<NotificationManagerCompat> notificationManagerProvider;

    public PostNotificationsAccessFactory(Provider<ApiLevels> provider,
                                          Provider<PackageManager> provider2,
                                          Provider<NotificationManagerCompat> provider3) {
        this.versionCheckerProvider = provider;
        this.packageInfoProvider = provider2;
        this.notificationManagerProvider = provider3;
    }

    @Override
    public PostNotificationsAccess get() {
        // Values are passed in constructor order: checker, package manager, notification manager
        // compat.
        return newInstance(this.versionCheckerProvider.get(), this.packageInfoProvider.get(), this.notificationManagerProvider.get());
    }

    public static PostNotificationsAccessFactory create(Provider<ApiLevels> provider,
                                                        Provider<PackageManager> provider2,
                                                        Provider<NotificationManagerCompat> provider3) {
        return new PostNotificationsAccessFactory(provider, provider2, provider3);
    }

    public static PostNotificationsAccess newInstance(ApiLevels apiLevels, PackageManager profileSource,
                                                      NotificationManagerCompat notificationManagerCompat) {
        // newInstance skips the providers entirely, for callers that already hold the three
        // values.
        return new PostNotificationsAccess(apiLevels, profileSource, notificationManagerCompat);
    }
}
