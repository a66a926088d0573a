/*
 * Builds ProtectionIssuesTracker instances for Dagger from seven providers. create wraps the
 * providers in a factory, and get() resolves each one in constructor order and passes the values
 * to newInstance, which calls the tracker constructor. The Singleton scope is recorded only as
 * metadata, and the factory itself keeps no instance, so each get() call yields a separate
 * tracker.
 */
package app.antiphishing2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.accessibility2.AccessibilityManager2;
import app.browser4.BrowserLookup;
import app.browser5.ProviderStateHolder;
import app.permissions2.PermissionRepository;
import com.quanorix.commoncore.androidapi.DeviceInfo.DeviceType;

/**
 * Dagger factory for ProtectionIssuesTracker. It holds the providers unresolved until get(),
 * including the monitor provider the tracker's stream is built on.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ProtectionIssuesTrackerFactory implements Factory<ProtectionIssuesTracker> {

    /**
     * The providers are raw types, so get() casts each result; a provider that yields the wrong
     * type fails there with a ClassCastException.
     */
    public final Provider permissionRepositoryProvider;

    public final Provider batteryOptimizationCheckProvider;

    public final Provider accessibilityManagerProvider;

    public final Provider browserLookupProvider;

    /**
     * The monitor from this provider is what the tracker's issue stream switches on, so issues are
     * computed only while it reports ACTIVE.
     */
    public final Provider protectionStateMonitorProvider;

    public final Provider providerStateHolderProvider;

    /**
     * The device type is used only when picking a browser's version entry while checking for
     * supported browsers.
     */
    public final Provider deviceTypeProvider;

    /**
     * Argument order must match create, newInstance and the tracker constructor, since every
     * argument is passed by position.
     */
    public ProtectionIssuesTrackerFactory(Provider<PermissionRepository> permissionRepositoryProvider,
                                          Provider<BatteryOptimizationCheck> batteryOptimizationCheckProvider,
                                          Provider<AccessibilityManager2> accessibilityManagerProvider,
                                          Provider<BrowserLookup> browserLookupProvider,
                                          Provider<ProtectionStateMonitor> protectionStateMonitorProvider,
                                          Provider<ProviderStateHolder> providerStateHolderProvider,
                                          Provider<DeviceType> deviceTypeProvider) {
        // No null checks are made here; a null provider fails only later, when get() calls it.
        this.permissionRepositoryProvider = permissionRepositoryProvider;
        this.batteryOptimizationCheckProvider = batteryOptimizationCheckProvider;
        this.accessibilityManagerProvider = accessibilityManagerProvider;
        this.browserLookupProvider = browserLookupProvider;
        this.protectionStateMonitorProvider = protectionStateMonitorProvider;
        this.providerStateHolderProvider = providerStateHolderProvider;
        this.deviceTypeProvider = deviceTypeProvider;
    }

    @Override
    public ProtectionIssuesTracker get() {
        // Resolves all seven providers and builds a new tracker on every call. The tracker
        // constructor rejects a null from any of them.
        return newInstance((PermissionRepository) permissionRepositoryProvider.get(), (BatteryOptimizationCheck) batteryOptimizationCheckProvider.get(), (AccessibilityManager2) accessibilityManagerProvider.get(), (BrowserLookup) browserLookupProvider.get(), (ProtectionStateMonitor) protectionStateMonitorProvider.get(), (ProviderStateHolder) providerStateHolderProvider.get(), (DeviceType) deviceTypeProvider.get());
    }

    /**
     * Only wraps the constructor, keeping the same argument order.
     */
    public static ProtectionIssuesTrackerFactory create(Provider<PermissionRepository> permissionRepositoryProvider, Provider<BatteryOptimizationCheck> batteryOptimizationCheckProvider, Provider<AccessibilityManager2> accessibilityManagerProvider, Provider<BrowserLookup> browserLookupProvider, Provider<ProtectionStateMonitor> protectionStateMonitorProvider, Provider<ProviderStateHolder> providerStateHolderProvider, Provider<DeviceType> deviceTypeProvider) {
        return new ProtectionIssuesTrackerFactory(permissionRepositoryProvider, batteryOptimizationCheckProvider, accessibilityManagerProvider, browserLookupProvider, protectionStateMonitorProvider, providerStateHolderProvider, deviceTypeProvider);
    }

    /**
     * Builds from resolved dependencies; get() uses this same path, so both ways of constructing a
     * tracker stay identical.
     */
    public static ProtectionIssuesTracker newInstance(PermissionRepository permissionRepository, BatteryOptimizationCheck batteryOptimizationCheck, AccessibilityManager2 accessibilityManager, BrowserLookup browserLookup, ProtectionStateMonitor protectionStateMonitor, ProviderStateHolder providerStateHolder, DeviceType deviceType) {
        // Each new tracker builds its own replayed issue stream, so two trackers never share their
        // last emitted issue list.
        return new ProtectionIssuesTracker(permissionRepository, batteryOptimizationCheck, accessibilityManager, browserLookup, protectionStateMonitor, providerStateHolder, deviceType);
    }
}
