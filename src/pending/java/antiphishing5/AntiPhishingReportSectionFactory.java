/*
 * Dagger factory that builds AntiPhishingReportSection. create stores five providers. Each get
 * reads them once, in constructor order, and hands the values to newInstance, which calls the
 * constructor. Nothing is kept between calls, so every get returns a new section whose
 * collaborators are whatever the providers return at that moment.
 */
package antiphishing5;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.antiphishing2.AccessibilityInfo;
import app.antiphishing2.AntiphishingConfig;
import app.antiphishing2.ProtectionStateMonitor;
import app.browser4.BrowserLookup;
import app.category.ItemCounter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntiPhishingReportSectionFactory implements dagger.internal.Factory<AntiPhishingReportSection> {
  public final Provider<ProtectionStateMonitor> antiPhishingStateProvider;

  /**
   * Supplies the AntiphishingConfig from which the section reads the browser and other-app
   * protection flags.
   */
  public final Provider<AntiphishingConfig> browserInfoProvider;

  public final Provider<ItemCounter> scanCounterProvider;

  public final Provider<BrowserLookup> browserRepositoryProvider;

  public final Provider<AccessibilityInfo> accessibilityInfoProvider;

  public AntiPhishingReportSectionFactory(Provider<ProtectionStateMonitor> antiPhishingStateProvider,
      Provider<AntiphishingConfig> browserInfoProvider, Provider<ItemCounter> scanCounterProvider,
      Provider<BrowserLookup> browserRepositoryProvider,
      Provider<AccessibilityInfo> accessibilityInfoProvider) {
    this.antiPhishingStateProvider = antiPhishingStateProvider;
    this.browserInfoProvider = browserInfoProvider;
    this.scanCounterProvider = scanCounterProvider;
    this.browserRepositoryProvider = browserRepositoryProvider;
    this.accessibilityInfoProvider = accessibilityInfoProvider;
  }

  @Override
  public AntiPhishingReportSection get() {
    // Each provider is invoked on every get. If any provider throws, construction stops before a
    // section exists.
    return newInstance(antiPhishingStateProvider.get(), browserInfoProvider.get(), scanCounterProvider.get(), browserRepositoryProvider.get(), accessibilityInfoProvider.get());
  }

  public static AntiPhishingReportSectionFactory create(
      Provider<ProtectionStateMonitor> antiPhishingStateProvider,
      Provider<AntiphishingConfig> browserInfoProvider, Provider<ItemCounter> scanCounterProvider,
      Provider<BrowserLookup> browserRepositoryProvider,
      Provider<AccessibilityInfo> accessibilityInfoProvider) {
    return new AntiPhishingReportSectionFactory(antiPhishingStateProvider, browserInfoProvider, scanCounterProvider, browserRepositoryProvider, accessibilityInfoProvider);
  }

  /**
   * The order is state monitor, config, counter, browser lookup, then accessibility, matching the
   * section constructor. This differs from the argument order in AntiPhishingInfoFactory.
   */
  public static AntiPhishingReportSection newInstance(ProtectionStateMonitor antiPhishingState,
      AntiphishingConfig browserInfo, ItemCounter scanCounter, BrowserLookup browserRepository,
      AccessibilityInfo accessibilityInfo) {
    return new AntiPhishingReportSection(antiPhishingState, browserInfo, scanCounter, browserRepository, accessibilityInfo);
  }
}
