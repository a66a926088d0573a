/*
 * Dagger factory for ScanModeFormatter. Each call to get creates a new formatter around the
 * SettingsServiceModule its provider returns at that moment. The static create and newInstance
 * methods build the factory or a formatter directly.
 */
package antivirus.status;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.framework.settings.SettingsServiceModule;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScanModeFormatter_Factory implements Factory<ScanModeFormatter> {
  public final Provider<SettingsServiceModule> provider;

  public ScanModeFormatter_Factory(Provider<SettingsServiceModule> provider) {
    this.provider = provider;
  }

  @Override
  public ScanModeFormatter get() {
    return newInstance(provider.get());
  }

  public static ScanModeFormatter_Factory create(Provider<SettingsServiceModule> provider) {
    return new ScanModeFormatter_Factory(provider);
  }

  public static ScanModeFormatter newInstance(SettingsServiceModule settings) {
    return new ScanModeFormatter(settings);
  }
}
