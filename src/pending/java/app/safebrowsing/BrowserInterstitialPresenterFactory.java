/*
 * Builds BrowserInterstitialPresenter objects for the dependency graph: create stores ten
 * providers in a new factory, get asks each provider for a value, and newInstance passes those
 * values to the presenter's constructor. The factory keeps no mutable state; its fields are final
 * and set once, so the same factory can serve repeated get calls, each yielding its own presenter.
 */
package app.safebrowsing;

import app.antivirus.state.DorleNorStateProvider;
import app.blockpage.BlockPageNavigator;
import app.browser4.BrowserLookup;
import app.browser5.ExtractorManager;
import app.filter.AuditDecider;
import app.help.HelpLinkResolver;
import app.netfilter.ConnectionPolicyController;
import app.dalbevo.WebServerFiles;
import browser.links.BrowserLauncher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import com.quanorix.framework.settings.SettingsServiceModule;

/**
 * Dagger factory for the presenter: it holds one provider per constructor argument and builds a
 * presenter from their values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BrowserInterstitialPresenterFactory implements Factory<BrowserInterstitialPresenter> {
    /**
     * The providers are only stored here and are not asked for values until get runs; each field
     * feeds the constructor argument at the same position.
     */
    public final Provider<WebServerFiles> sourceProvider;

    public final Provider<AuditDecider> policyProvider;

    public final Provider<BlockPageNavigator> dispatcherProvider;

    public final Provider<BrowserLookup> browserDetailsProvider;

    /**
     * Supplies the controller the presenter reports allowed decisions to while activation is
     * ACTIVE.
     */
    public final Provider<ConnectionPolicyController> reporterProvider;

    public final Provider<SettingsServiceModule> stringsProvider;

    /**
     * Supplies the state source that the presenter's isAppActive reads to decide whether a
     * decision is reported.
     */
    public final Provider<DorleNorStateProvider> lifecycleProvider;

    public final Provider<BrowserLauncher> navigatorProvider;

    /**
     * Supplies the manager whose event stream the presenter subscribes to once its server settings
     * have loaded.
     */
    public final Provider<ExtractorManager> eventsProvider;

    /**
     * Supplies the resolver that produces the footer id on each block and warning page.
     */
    public final Provider<HelpLinkResolver> idGeneratorProvider;

    /**
     * No argument is checked for null here; a null provider fails only when get calls it.
     */
    public BrowserInterstitialPresenterFactory(Provider<WebServerFiles> sourceProvider,
            Provider<AuditDecider> policyProvider,
            Provider<BlockPageNavigator> dispatcherProvider,
            Provider<BrowserLookup> browserDetailsProvider,
            Provider<ConnectionPolicyController> reporterProvider,
            Provider<SettingsServiceModule> stringsProvider,
            Provider<DorleNorStateProvider> lifecycleProvider,
            Provider<BrowserLauncher> navigatorProvider,
            Provider<ExtractorManager> eventsProvider,
            Provider<HelpLinkResolver> idGeneratorProvider) {
        this.sourceProvider = sourceProvider;
        this.policyProvider = policyProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.browserDetailsProvider = browserDetailsProvider;
        this.reporterProvider = reporterProvider;
        this.stringsProvider = stringsProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.navigatorProvider = navigatorProvider;
        this.eventsProvider = eventsProvider;
        this.idGeneratorProvider = idGeneratorProvider;
    }

    /**
     * Providers are called in constructor order, source first; if one throws, the later providers
     * are not asked and no presenter is built.
     */
    @Override
    public BrowserInterstitialPresenter get() {
        // Every call asks each provider again and returns a new presenter; no instance is cached
        // here.
        return newInstance(sourceProvider.get(), policyProvider.get(), dispatcherProvider.get(), browserDetailsProvider.get(), reporterProvider.get(), stringsProvider.get(), lifecycleProvider.get(), navigatorProvider.get(), eventsProvider.get(), idGeneratorProvider.get());
    }

    /**
     * Static entry point the generated component uses in place of the constructor; the parameter
     * order must match the constructor's.
     */
    public static BrowserInterstitialPresenterFactory create(Provider<WebServerFiles> sourceProvider,
            Provider<AuditDecider> policyProvider,
            Provider<BlockPageNavigator> dispatcherProvider,
            Provider<BrowserLookup> browserDetailsProvider,
            Provider<ConnectionPolicyController> reporterProvider,
            Provider<SettingsServiceModule> stringsProvider,
            Provider<DorleNorStateProvider> lifecycleProvider,
            Provider<BrowserLauncher> navigatorProvider,
            Provider<ExtractorManager> eventsProvider,
            Provider<HelpLinkResolver> idGeneratorProvider) {
        // Each call builds a separate factory around the same providers; nothing is shared between
        // factories beyond those providers.
        return new BrowserInterstitialPresenterFactory(sourceProvider, policyProvider, dispatcherProvider, browserDetailsProvider, reporterProvider, stringsProvider, lifecycleProvider, navigatorProvider, eventsProvider, idGeneratorProvider);
    }

    /**
     * Builds a presenter from values already in hand; the arguments pass straight to the
     * constructor in the same order, so a reordered constructor must be matched here.
     */
    public static BrowserInterstitialPresenter newInstance(WebServerFiles source,
            AuditDecider policy, BlockPageNavigator dispatcher, BrowserLookup browserDetails,
            ConnectionPolicyController reporter, SettingsServiceModule strings,
            DorleNorStateProvider lifecycle, BrowserLauncher navigator, ExtractorManager events,
            HelpLinkResolver idGenerator) {
        // The returned presenter is inert until activate is called: its settings field stays null
        // and no URL events are handled before activate's settings load completes.
        return new BrowserInterstitialPresenter(source, policy, dispatcher, browserDetails, reporter, strings, lifecycle, navigator, events, idGenerator);
    }
}
