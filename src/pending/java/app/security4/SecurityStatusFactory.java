/*
 * Builds SecurityStatus objects for Dagger from twelve stored providers. The constructor or the
 * static create keeps the providers in final fields. Each get() resolves all of them and forwards
 * the values, in constructor order, through newInstance. SecurityStatus keeps the
 * DeviceAdminPolicy for its own IMEI check and hands the other eleven values to DeviceInfo. Apart
 * from these final provider references, the factory holds no state between calls.
 */
package app.security4;

import android.app.ActivityManager;
import android.app.UiModeManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import app.apps2.InstalledAppProvider;
import app.apps2.PermissionChecker;
import app.devicepolicy.DeviceAdminPolicy;
import app.locale.LocaleRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.settings.SettingsServiceModule;
import storage2.StoragePaths;

/**
 * Dagger factory with empty scope metadata. The qualifier marks the Context as the application
 * context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SecurityStatusFactory implements Factory<SecurityStatus> {
  /**
   * Field names do not follow their types; appProvider supplies SettingsServiceModule,
   * settingsProvider supplies StoragePaths.
   */
  public final Provider<SettingsServiceModule> appProvider;

  public final Provider<PermissionChecker> platformProvider;

  public final Provider<TelephonyManager> telephonyProvider;

  public final Provider<WifiManager> wifiProvider;

  public final Provider<ActivityManager> activityProvider;

  public final Provider<UiModeManager> uiModeProvider;

  public final Provider<ContentResolver> resolverProvider;

  public final Provider<StoragePaths> settingsProvider;

  /**
   * This value is the one SecurityStatus keeps for itself. When the base isImeiReadAllowed check
   * returns false, this policy alone decides whether the result becomes true.
   */
  public final Provider<DeviceAdminPolicy> sessionProvider;

  /**
   * Despite its name, this provider supplies the LocaleRepository. It is passed tenth, just before
   * the Context.
   */
  public final Provider<LocaleRepository> licenseProvider;

  public final Provider<Context> contextProvider;

  public final Provider<InstalledAppProvider> clientProvider;

  /**
   * Nothing is checked here. A null provider is stored as given and only fails, with a
   * NullPointerException, when get() calls it.
   */
  public SecurityStatusFactory(Provider<SettingsServiceModule> appProvider,
      Provider<PermissionChecker> platformProvider, Provider<TelephonyManager> telephonyProvider,
      Provider<WifiManager> wifiProvider, Provider<ActivityManager> activityProvider,
      Provider<UiModeManager> uiModeProvider, Provider<ContentResolver> resolverProvider,
      Provider<StoragePaths> settingsProvider, Provider<DeviceAdminPolicy> sessionProvider,
      Provider<LocaleRepository> licenseProvider, Provider<Context> contextProvider,
      Provider<InstalledAppProvider> clientProvider) {
    // Each parameter goes into the field of the same name. Because the fields are final, the set
    // of providers cannot change after construction.
    this.appProvider = appProvider;
    this.platformProvider = platformProvider;
    this.telephonyProvider = telephonyProvider;
    this.wifiProvider = wifiProvider;
    this.activityProvider = activityProvider;
    this.uiModeProvider = uiModeProvider;
    this.resolverProvider = resolverProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.licenseProvider = licenseProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Java evaluates the twelve provider calls left to right. If one throws, for example the ninth
   * (sessionProvider), the three after it are never called, no SecurityStatus is built, and the
   * exception reaches the caller.
   */
  @Override
  public SecurityStatus get() {
    // Calls every provider once per get() and builds a new SecurityStatus each time. Nothing is
    // cached here.
    return newInstance(appProvider.get(), platformProvider.get(), telephonyProvider.get(), wifiProvider.get(), activityProvider.get(), uiModeProvider.get(), resolverProvider.get(), settingsProvider.get(), sessionProvider.get(), licenseProvider.get(), contextProvider.get(), clientProvider.get());
  }

  /**
   * Same as the constructor; each provider is stored unchanged.
   */
  public static SecurityStatusFactory create(Provider<SettingsServiceModule> appProvider,
      Provider<PermissionChecker> platformProvider, Provider<TelephonyManager> telephonyProvider,
      Provider<WifiManager> wifiProvider, Provider<ActivityManager> activityProvider,
      Provider<UiModeManager> uiModeProvider, Provider<ContentResolver> resolverProvider,
      Provider<StoragePaths> settingsProvider, Provider<DeviceAdminPolicy> sessionProvider,
      Provider<LocaleRepository> licenseProvider, Provider<Context> contextProvider,
      Provider<InstalledAppProvider> clientProvider) {
    // The parameter order matches the constructor one for one. Reordering either signature without
    // the other would silently swap providers of the same type, or fail to compile if the types
    // differ.
    return new SecurityStatusFactory(appProvider, platformProvider, telephonyProvider, wifiProvider, activityProvider, uiModeProvider, resolverProvider, settingsProvider, sessionProvider, licenseProvider, contextProvider, clientProvider);
  }

  /**
   * Builds from already resolved values. Arguments are positional, so their order must match the
   * SecurityStatus constructor exactly; for example, the eighth argument is StoragePaths.
   */
  public static SecurityStatus newInstance(SettingsServiceModule appProvider,
      PermissionChecker platformProvider, TelephonyManager telephonyProvider,
      WifiManager wifiProvider, ActivityManager activityProvider, UiModeManager uiModeProvider,
      ContentResolver resolverProvider, StoragePaths settingsProvider,
      DeviceAdminPolicy sessionProvider, LocaleRepository licenseProvider, Context contextProvider,
      InstalledAppProvider clientProvider) {
    // sessionProvider stays with SecurityStatus; the superclass receives the other eleven values.
    return new SecurityStatus(appProvider, platformProvider, telephonyProvider, wifiProvider, activityProvider, uiModeProvider, resolverProvider, settingsProvider, sessionProvider, licenseProvider, contextProvider, clientProvider);
  }
}
