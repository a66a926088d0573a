/*
 * Dagger factory that assembles NotificationPolicyAccess from an API-level checker, a
 * PackageManager wrapper and a NotificationManager. get draws one value from each of the three
 * providers per call and hands them to newInstance in constructor order. The API-level flag is
 * therefore evaluated afresh for every instance built.
 */
package app.permission2;

import android.app.NotificationManager;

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
public final class NotificationPolicyAccessFactory implements Factory<NotificationPolicyAccess> {
    public final Provider<ApiLevels> versionCheckerProvider;
    public final Provider<PackageManager> packageInfoProvider;
    public final Provider<NotificationManager> notificationManagerProvider;

    public NotificationPolicyAccessFactory(Provider<ApiLevels> provider, Provider<PackageManager> provider2, Provider<NotificationManager> provider3) {
        this.versionCheckerProvider = provider;
        this.packageInfoProvider = provider2;
        this.notificationManagerProvider = provider3;
    }

    @Override
    public NotificationPolicyAccess get() {
        // The argument order is checker, package manager, notification manager, matching the
        // NotificationPolicyAccess constructor. The three types differ, so a swapped order would
        // not compile.
        return newInstance(this.versionCheckerProvider.get(), this.packageInfoProvider.get(), this.notificationManagerProvider.get());
    }

    public static NotificationPolicyAccessFactory create(Provider<ApiLevels> provider, Provider<PackageManager> provider2, Provider<NotificationManager> provider3) {
        return new NotificationPolicyAccessFactory(provider, provider2, provider3);
    }

    public static NotificationPolicyAccess newInstance(ApiLevels apiLevels, PackageManager profileSource, NotificationManager notificationManager) {
        return new NotificationPolicyAccess(apiLevels, profileSource, notificationManager);
    }
}
