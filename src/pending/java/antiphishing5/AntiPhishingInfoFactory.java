/*
 * Dagger factory for AntiPhishingReport that holds five providers. create stores them. Each get
 * reads every provider once, in constructor order, and hands the values to newInstance, which
 * passes them unchanged to the AntiPhishingReport constructor. Nothing is kept between calls, so
 * each get builds a new report from whatever the providers return at that moment.
 */
package antiphishing5;

import app.antiphishing2.AccessibilityInfo;
import app.antiphishing2.AntiphishingConfig;
import app.browser4.BrowserLookup;
import app.browser5.ProviderStateHolder;
import app.category.ItemCounter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntiPhishingInfoFactory implements dagger.internal.Factory<AntiPhishingReport> {
  public final Provider<ProviderStateHolder> antiPhishingStateProvider;

  public final Provider<BrowserLookup> browserLookupProvider;

  public final Provider<ItemCounter> scanCounterProvider;

  /**
   * Despite the field name, this provider supplies the AntiphishingConfig, which is passed as the
   * fourth constructor argument.
   */
  public final Provider<AntiphishingConfig> browserInfoProvider;

  public final Provider<AccessibilityInfo> accessibilityInfoProvider;

  public AntiPhishingInfoFactory(Provider<ProviderStateHolder> antiPhishingStateProvider,
      Provider<BrowserLookup> browserLookupProvider, Provider<ItemCounter> scanCounterProvider,
      Provider<AntiphishingConfig> browserInfoProvider,
      Provider<AccessibilityInfo> accessibilityInfoProvider) {
    this.antiPhishingStateProvider = antiPhishingStateProvider;
    this.browserLookupProvider = browserLookupProvider;
    this.scanCounterProvider = scanCounterProvider;
    this.browserInfoProvider = browserInfoProvider;
    this.accessibilityInfoProvider = accessibilityInfoProvider;
  }

  @Override
  public AntiPhishingReport get() {
    // Every provider is invoked on each call. If one throws, no report is built, and providers
    // later in the argument list are not reached.
    return newInstance(antiPhishingStateProvider.get(), browserLookupProvider.get(), scanCounterProvider.get(), browserInfoProvider.get(), accessibilityInfoProvider.get());
  }

  public static AntiPhishingInfoFactory create(Provider<ProviderStateHolder> antiPhishingStateProvider,
      Provider<BrowserLookup> browserLookupProvider, Provider<ItemCounter> scanCounterProvider,
      Provider<AntiphishingConfig> browserInfoProvider,
      Provider<AccessibilityInfo> accessibilityInfoProvider) {
    return new AntiPhishingInfoFactory(antiPhishingStateProvider, browserLookupProvider, scanCounterProvider, browserInfoProvider, accessibilityInfoProvider);
  }

  /**
   * The report constructor takes state, lookup, counter, config and accessibility, in that order.
   * Keep this signature aligned with it when the constructor changes.
   */
  public static AntiPhishingReport newInstance(ProviderStateHolder antiPhishingState,
      BrowserLookup browserLookup, ItemCounter scanCounter, AntiphishingConfig browserInfo,
      AccessibilityInfo accessibilityInfo) {
    return new AntiPhishingReport(antiPhishingState, browserLookup, scanCounter, browserInfo, accessibilityInfo);
  }
}
