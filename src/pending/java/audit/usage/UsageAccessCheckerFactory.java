/*
 * Dagger factory for UsageAccessChecker. get pulls a permission state and a UsageStatsManager from
 * their providers and hands them to newInstance, which calls the constructor directly; create only
 * wraps the two providers into a new factory.
 */
package audit.usage;

import android.app.usage.UsageStatsManager;

import app.permission2.UsageAccessPermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UsageAccessCheckerFactory implements Factory<UsageAccessChecker> {
    /**
     * Supplies the permission state, which is the first constructor argument.
     */
    public final Provider<UsageAccessPermission> permissionStateProvider;
    /**
     * Supplies the UsageStatsManager, which is the second constructor argument.
     */
    public final Provider<UsageStatsManager> usageStatsProvider;

    public UsageAccessCheckerFactory(Provider<UsageAccessPermission> permissionStateProvider,
                                     Provider<UsageStatsManager> usageStatsProvider) {
        this.permissionStateProvider = permissionStateProvider;
        this.usageStatsProvider = usageStatsProvider;
    }

    @Override
    public UsageAccessChecker get() {
        // Queries the permission provider before the usage-stats provider and builds a new checker
        // on every call; the arguments follow the constructor's parameter order.
        return newInstance(permissionStateProvider.get(), usageStatsProvider.get());
    }

    public static UsageAccessCheckerFactory create(Provider<UsageAccessPermission> permissionStateProvider, Provider<UsageStatsManager> usageStatsProvider) {
        return new UsageAccessCheckerFactory(permissionStateProvider, usageStatsProvider);
    }

    public static UsageAccessChecker newInstance(UsageAccessPermission permissionState, UsageStatsManager usageStats) {
        return new UsageAccessChecker(permissionState, usageStats);
    }
}
