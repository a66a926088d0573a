/*
 * Dagger factory for SimInfoProvider. It keeps one provider for each of the five dependencies, and
 * on every get it fetches instances and passes them to the SimInfoProvider constructor through
 * newInstance. The factory caches nothing, and the empty scope metadata marks the binding as
 * unscoped.
 */
package app.telephony;

import android.content.pm.PackageManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.permission3.PermissionRequirements;
import compat.SafeCaller;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SimInfoProviderFactory implements Factory<SimInfoProvider> {
    /**
     * The fields are declared in a different order from the constructor; only the parameter order
     * of the constructor and newInstance matters for wiring.
     */
    public final Provider<SafeCaller> safeCallerProvider;
    public final Provider<SubscriptionManager> subscriptionManagerProvider;
    public final Provider<PackageManager> packageManagerProvider;

    public final Provider<TelephonyManager> telephonyManagerProvider;

    public final Provider<PermissionRequirements> permissionCheckerProvider;
    /**
     * Parameter order is subscription manager, package manager, telephony manager, permission
     * requirements, safe caller, which matches the SimInfoProvider constructor.
     */
    public SimInfoProviderFactory(Provider<SubscriptionManager> subscriptionManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<PermissionRequirements> permissionCheckerProvider, Provider<SafeCaller> safeCallerProvider) {
        this.subscriptionManagerProvider = subscriptionManagerProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.safeCallerProvider = safeCallerProvider;
    }

    @Override
    public SimInfoProvider get() {
        // Each provider's get runs on every call, so a new SimInfoProvider is built per call from
        // whatever instances the providers return.
        return newInstance((SubscriptionManager) this.subscriptionManagerProvider.get(), (PackageManager) this.packageManagerProvider.get(), (TelephonyManager) this.telephonyManagerProvider.get(), (PermissionRequirements) this.permissionCheckerProvider.get(), (SafeCaller) this.safeCallerProvider.get());
    }

    public static SimInfoProviderFactory create(Provider<SubscriptionManager> subscriptionManagerProvider, Provider<PackageManager> packageManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<PermissionRequirements> permissionCheckerProvider, Provider<SafeCaller> safeCallerProvider) {
        return new SimInfoProviderFactory(subscriptionManagerProvider, packageManagerProvider, telephonyManagerProvider, permissionCheckerProvider, safeCallerProvider);
    }

    /**
     * Static constructor wrapper that lets the component build the provider directly from
     * instances it has already resolved.
     */
    public static SimInfoProvider newInstance(SubscriptionManager subscriptionManager, PackageManager packageManager, TelephonyManager telephonyManager, PermissionRequirements permissionRequirements, SafeCaller safeCaller) {
        return new SimInfoProvider(subscriptionManager, packageManager, telephonyManager, permissionRequirements, safeCaller);
    }
}
