/*
 * Watches extracted content for URL events, asks a policy for a decision on each URL, and shows a
 * block or warning page in the browser that produced the event. activate loads server settings
 * asynchronously, and only onSettingsLoaded subscribes to the event stream, so settings is set
 * before any URL is handled. A WARN decision stores the rule id and URL in pendingWarning.
 * Following the warning page's proceed.html link comes back through handleUrlRequest to
 * handleProceed, which allows the pending rule and reopens the stored URL. deactivate disposes the
 * subscriptions and stops the file source.
 */
package app.safebrowsing;

import android.net.Uri;

import activation3.Activatable;
import app.feature.model.ActivationState;
import app.antivirus.state.DorleNorStateProvider;
import app.blockpage.BlockPageConfig;
import app.blockpage.BlockPageNavigator;
import app.browser4.BrowserInfo;
import app.browser4.BrowserLookup;
import app.browser5.ExtractorManager;
import app.filter.AuditDecider;
import app.help.HelpLinkResolver;
import app.ids.IdSource;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.netfilter.ConnectionPolicyController;
import com.quanorix.utilities.StringUtils;
import app.brivivia.DorleNorSettings;
import app.dalbevo.WebServerFiles;
import browser.links.BrowserLauncher;
import browser.links.StringPair;
import browser.links.UrlUtils;
import content.ExtractedContent;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import com.quanorix.framework.settings.SettingsServiceModule;
import web.server.ServerEndpoint;

import java.io.IOException;

/**
 * Intercepts URL navigations and shows a warning or block page.
 */
public class BrowserInterstitialPresenter implements Activatable {

    public final WebServerFiles source;
    public final AuditDecider policy;
    public final BlockPageNavigator dispatcher;
    public final BrowserLookup browserDetails;
    /**
     * This field holds the browser lookups. deactivate clears it, which disposes the lookups and
     * leaves the container usable for later additions.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final ConnectionPolicyController reporter;
    public final SettingsServiceModule strings;
    public final DorleNorStateProvider lifecycle;
    public final BrowserLauncher navigator;
    public final ExtractorManager events;
    public final HelpLinkResolver idGenerator;
    /**
     * These fields start as already-disposed placeholders, so dispose can be called on them before
     * any real subscription exists.
     */
    public Disposable configSubscription = Disposable.disposed();
    public Disposable checkSubscription = Disposable.disposed();
    public Disposable stateSubscription = Disposable.disposed();
    /**
     * This field stays null until onSettingsLoaded runs, and the page builders and URL handlers
     * all read it.
     */
    public ServerEndpoint settings;

    /**
     * This field holds the rule id (first) and the URL (second) of the latest WARN decision.
     * StringPair.EMPTY means nothing is pending, and handleProceed checks this by reference.
     */
    public StringPair pendingWarning = StringPair.EMPTY;

    public BrowserInterstitialPresenter(final WebServerFiles source,
                                        final AuditDecider policy,
                                        final BlockPageNavigator dispatcher,
                                        final BrowserLookup browserDetails,
                                        final ConnectionPolicyController reporter,
                                        final SettingsServiceModule strings,
                                        final DorleNorStateProvider lifecycle,
                                        final BrowserLauncher navigator,
                                        final ExtractorManager events,
                                        final HelpLinkResolver idGenerator) {
        this.source = source;
        this.policy = policy;
        this.dispatcher = dispatcher;
        this.browserDetails = browserDetails;
        this.reporter = reporter;
        this.strings = strings;
        this.lifecycle = lifecycle;
        this.navigator = navigator;
        this.events = events;
        this.idGenerator = idGenerator;
    }

    public final void lookupAndWarn(final ExtractedContent result) {
        disposables.add(browserDetails.findBrowser(result.getPackageName())
                .subscribe(browser -> this.onWarnDetails(result, browser)));
    }

    @Override
    public void activate() {
        // If loading fails, the error is only logged, and the presenter then has no settings and
        // no URL subscription.
        configSubscription = source.prepareWriteAsync()
                .N(this::onSettingsLoaded,
                        error -> Logger.asError().set(error)
                        .log("ed9defcc1ccd0ac0845d3e06a6f54dfa67ffef434044946d414b0a1e84dcc2b1"));
    }

    @Override
    public void deactivate() {
        // The event stream is disposed first, so no new URL arrives while the checks and lookups
        // are being torn down.
        this.stateSubscription.dispose();
        this.checkSubscription.dispose();
        this.configSubscription.dispose();
        disposables.clear();
        // An IOException from stopping the source is logged rather than thrown, so deactivate
        // still returns normally.
        try {
            source.stop();
        } catch (IOException ex) {
            Logger.asError().set(ex).log("1b1e3c42cf81b5d3db98bab29c06ab1165478cb8c639e7b0807eecbc53b68b03");
        }
    }

    public final void lookupAndBlock(final ExtractedContent result) {
        disposables.add(browserDetails.findBrowser(result.getPackageName())
                .subscribe(browser -> this.showBlockPage(result, browser)));
    }

    public final void renderWarnPage(ExtractedContent result, BrowserInfo browser) {
        String proceedLink = (new Uri.Builder()).scheme(settings.getScheme())
                .encodedAuthority(settings.getHostPort())
                .path("proceed.html")
                .build()
                .toString();
        // The proceed link goes in the message slot and the warned URL goes in the title. The
        // footer gets an id resolved for the uuid kind.
        BlockPageConfig config = new BlockPageConfig.Builder(BlockPageConfig.Mode.WARN)
                .withMessage(proceedLink)
                .withTitle(result.getContent())
                .withDetails(strings.get(DorleNorSettings.pageMessageWarn))
                .withFooter(idGenerator.resolve(IdSource.Kind.uuid()))
                .build();
        dispatcher.show(browser, config, settings);
    }

    public final void applyDecision(final ExtractedContent result, final AuditDecider.Decision decision) {
        // Only BLOCK and WARN show a page; any other type goes straight on to the reporting step.
        switch (decision.getType()) {
            case BLOCK:
                lookupAndBlock(result);
                break;
            case WARN:
                // This replaces any earlier pending warning, so only the most recently warned URL
                // can be proceeded to.
                pendingWarning = new StringPair(decision.getRule().regenerateUuid(), result.getContent());
                lookupAndWarn(result);
                break;
        }

        // Allowed decisions are reported only while the activation state is ACTIVE.
        if (decision.isAllowed() && isAppActive()) {
            reporter.submitRule(result.getContent(), decision);
        }
    }

    public final void handleUrlRequest(final ExtractedContent result) {
        String domainOnly = result.getContent();
        // Requests for the local server, such as the proceed link, are handled here and never
        // reach the policy.
        if (settings.matchesPrefix(domainOnly)) {
            handleProceed(result.getPackageName(), domainOnly);
            return;
        }
        // Any running check is cancelled first, so a late decision for an earlier URL is dropped
        // and only the latest URL's decision is applied.
        checkSubscription.dispose();
        checkSubscription = policy.decideAsync(domainOnly)
                .N(decision -> this.onDecision(result, decision),
                        err -> Logger.asError().set(err)
                                .log("045a0ebcad834918964dc9d65182700ca86825a845f3a1f0997bae9c258e6f11"));
    }

    // The warning page's proceed link was followed: allow the pending rule and reopen the site.
    public final void handleProceed(final String packageName, final String domainOnly) {
        String trailingId = domainOnly.replace(settings.getHostPort() + "/", "");
        if (!"proceed.html".equals(trailingId)) {
            return;
        }
        if (pendingWarning == StringPair.EMPTY) {
            return;
        }
        policy.allowPending(pendingWarning.getFirst());

        // If the browser is found, the pending URL opens. An error is logged with the package, and
        // completion without a browser logs a verbose note.
        disposables.e(browserDetails.findBrowser(packageName)
                .subscribe(
                        this::openPendingUrl
                        , err -> logLookupError(packageName, err)
                        , () -> logBrowserNotFound(packageName)));
    }

    public final boolean isAppActive() {
        return lifecycle.getState4() == ActivationState.ACTIVE;
    }

    public final void showBlockPage(final ExtractedContent result, final BrowserInfo browser) {
        // This page uses the same builder as the warning page but has no proceed link.
        BlockPageConfig config = new BlockPageConfig.Builder(BlockPageConfig.Mode.BLOCK)
                .withTitle(result.getContent())
                .withDetails( strings.get(DorleNorSettings.pageMessageBlock))
                .withFooter(idGenerator.resolve(IdSource.Kind.uuid()))
                .build();

        dispatcher.show(browser, config, settings);
    }

    public final void onDecision(ExtractedContent result, AuditDecider.Decision decision) {
        this.applyDecision(result, decision);
    }

    public final void openPendingUrl(final BrowserInfo browser) {
        String rawSecond = pendingWarning.getSecond();
        // The stored URL has no scheme because onSettingsLoaded strips it, so the URL goes through
        // fixUrlScheme before it is parsed.
        String warnUrl = StringUtils.fixUrlScheme(rawSecond);
        Uri site = Uri.parse(warnUrl);
        navigator.openInBrowser(browser, site);
    }

    public final void logLookupError(String packageName, Throwable e) {
        Logger.asError().set(getClass())
                .set("package", packageName)
                .set(e)
                .log("d50d613beb2951748f1e108738498e4de4aa64827b2570d5bf2f07bbd3082376");
    }

    public final void logBrowserNotFound(String packageName) {
        Logger.asType(Type.VERBOSE).set(getClass())
                .set("package", packageName)
                .log("Could not find browser details");
    }

    public final void onWarnDetails(ExtractedContent result, BrowserInfo browserInfo) {
        this.renderWarnPage(result, browserInfo);
    }

    public final void onSettingsLoaded(ServerEndpoint writeSettings) {
        // Settings are stored before subscribing, because every URL handler reached from the
        // stream reads them.
        settings = writeSettings;
        // The stream keeps only URL events, strips the scheme from each URL while keeping the type
        // and package, and passes each result to handleUrlRequest.
        stateSubscription = events.getEventStream()
                .L(r -> r.getType() == ExtractedContent.ContentType.URL)
                .m0(r -> new ExtractedContent(
                        r.getType(),
                        r.getPackageName(),
                        UrlUtils.stripScheme(r.getContent())
                ))
                .B0(url -> handleUrlRequest(url));
    }
}
