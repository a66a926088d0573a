/*
 * Supplies TelephonyInfo objects through the Factory interface. The constructor, or create, stores
 * six providers. get() then reads one value from each and passes them to newInstance, which calls
 * the TelephonyInfo constructor. The final provider fields are the only state kept, so each object
 * is built from whatever the providers return when that get() runs.
 */
package device2;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.apps2.PermissionChecker;

import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Builds TelephonyInfo for Dagger. It holds no instance: each get() resolves all six providers
 * again and constructs a new object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TelephonyInfoFactory implements Factory<TelephonyInfo> {
    /**
     * The providers are set once in the constructor and are not checked for null, so a null
     * provider fails only when get() calls it.
     */
    public final Provider<PermissionChecker> permissionsProvider;
    public final Provider<PackageManager> packageManagerProvider;
    public final Provider<TelephonyManager> telephonyManagerProvider;
    public final Provider<ConnectivityManager> connectivityManagerProvider;
    public final Provider<ContentResolver> contentResolverProvider;
    /**
     * This supplies the SettingsServiceModule that TelephonyInfo keeps in its preferences field.
     */
    public final Provider<SettingsServiceModule> preferencesProvider;

    public TelephonyInfoFactory(Provider<PermissionChecker> permissionsProvider, Provider<PackageManager> packageManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ContentResolver> contentResolverProvider, Provider<SettingsServiceModule> preferencesProvider) {
        this.permissionsProvider = permissionsProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.telephonyManagerProvider = telephonyManagerProvider;
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TelephonyInfo get() {
        // Providers are called left to right, permissions first and preferences last. If one
        // throws, the later ones are not called and no TelephonyInfo is built.
        return newInstance(this.permissionsProvider.get(), this.packageManagerProvider.get(), this.telephonyManagerProvider.get(), this.connectivityManagerProvider.get(), this.contentResolverProvider.get(), this.preferencesProvider.get());
    }

    /**
     * Only stores the providers; none is called until get().
     */
    public static TelephonyInfoFactory create(Provider<PermissionChecker> permissionsProvider, Provider<PackageManager> packageManagerProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ConnectivityManager> connectivityManagerProvider, Provider<ContentResolver> contentResolverProvider, Provider<SettingsServiceModule> preferencesProvider) {
        // This matches calling the constructor directly, since both paths store the same six
        // providers.
        return new TelephonyInfoFactory(permissionsProvider, packageManagerProvider, telephonyManagerProvider, connectivityManagerProvider, contentResolverProvider, preferencesProvider);
    }

    /**
     * Arguments pass straight through in constructor order, permission checker first and settings
     * repository last.
     */
    public static TelephonyInfo newInstance(PermissionChecker permissionChecker, PackageManager packageManager, TelephonyManager telephonyManager, ConnectivityManager connectivityManager, ContentResolver contentResolver, SettingsServiceModule settingsRepository) {
        // This needs no factory object, so values that are already resolved can be passed in
        // without wrapping them in providers.
        return new TelephonyInfo(permissionChecker, packageManager, telephonyManager, connectivityManager, contentResolver, settingsRepository);
    }
}
