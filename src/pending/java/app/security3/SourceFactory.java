/*
 * Dependency-injection factory that builds a SecurityScanner, either through get(), which resolves
 * all three providers on each call, or through the static newInstance when the caller already
 * holds the dependencies.
 */
package app.security3;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.command2.NativeCommandExecutor;

import device2.NetworkStatusProvider;

import threading.ConfigProvider;

/**
 * Builds a SecurityScanner from three providers. This factory keeps no instance, so every get()
 * constructs a new scanner.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SourceFactory implements Factory<SecurityScanner> {
    /**
     * Supplies the command executor passed as the scanner's first constructor argument.
     */
    public final Provider<NativeCommandExecutor> first;
    public final Provider<NetworkStatusProvider> second;
    public final Provider<ConfigProvider> third;

    /**
     * Only stores the providers, so no dependency is resolved until get() runs.
     */
    public SourceFactory(Provider<NativeCommandExecutor> firstProvider, Provider<NetworkStatusProvider> secondProvider, Provider<ConfigProvider> thirdProvider) {
        this.first = firstProvider;
        this.second = secondProvider;
        this.third = thirdProvider;
    }

    /**
     * Same as the constructor; each call returns a distinct factory instance.
     */
    public static SourceFactory create(Provider<NativeCommandExecutor> firstProvider, Provider<NetworkStatusProvider> secondProvider, Provider<ConfigProvider> thirdProvider) {
        return new SourceFactory(firstProvider, secondProvider, thirdProvider);
    }

    /**
     * Builds a scanner from already-resolved dependencies; get() routes through here, so both
     * paths construct it the same way.
     */
    public static SecurityScanner newInstance(NativeCommandExecutor nativeCommandExecutor, NetworkStatusProvider networkStatusProvider, ConfigProvider appPreferences) {
        return new SecurityScanner(nativeCommandExecutor, networkStatusProvider, appPreferences);
    }

    @Override
    public SecurityScanner get() {
        // Providers are read in constructor order: command executor, network status, then
        // preferences.
        return newInstance(this.first.get(), this.second.get(), this.third.get());
    }
}
