/*
 * Dagger factory that builds a TelephonyChecker from a provided PackageManager: create wraps the
 * provider, newInstance builds directly from a given PackageManager, and get() combines the two by
 * pulling from the provider.
 */
package app.request2;

import android.content.pm.PackageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TelephonyCheckerFactory implements Factory<TelephonyChecker> {
    public final Provider packageManagerProvider;

    public TelephonyCheckerFactory(Provider provider) {this.packageManagerProvider = provider;}

    public static TelephonyCheckerFactory create(Provider<PackageManager> provider) {
        return new TelephonyCheckerFactory(provider);
    }

    public static TelephonyChecker newInstance(PackageManager packageManager) {
        return new TelephonyChecker(packageManager);
    }

    @Override
    public TelephonyChecker get() {
        // The provider field is raw, so its result is cast; nothing is cached here, so each get()
        // returns a distinct checker.
        return newInstance((PackageManager) packageManagerProvider.get());
    }
}
