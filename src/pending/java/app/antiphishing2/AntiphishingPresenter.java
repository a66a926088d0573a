/*
 * Drives the antiphishing warning page for one encountered URL. Action names arrive from an
 * Observable and are mapped to MessageKey values. Each key then triggers page rendering, a browser
 * launch, navigator calls or a verdict-cache write, followed by telemetry. BrowserInfo,
 * AntiphishingContent and BrowserLauncher are supplied per page and the rest by injection.
 * handleAction can also be called directly without subscribing.
 */
package app.antiphishing2;

import com.quanorix.scamcore.next.entity.ResolveCategory;

import antiphishing2.AntiphishingContent;
import antiphishing2.MessageKey;
import antiphishing3.AntiphishingPageRenderer;
import antiphishing3.BrowserLauncher;
import app.browser4.BrowserInfo;
import app.data.WarningChoice;
import app.payload.di.VerdictCache;
import app.wizard.WizardLog;
import antiphishing4.ScamProtectionTelemetry;
import domain.DomainKey;
import com.quanorix.logger.loggerv2.Logger;

public final class AntiphishingPresenter {
    public final BrowserInfo application;
    public final BrowserLauncher antiphishingStore;
    public final Navigator navigator;
    public final VerdictCache reporter;
    public final AntiphishingContent encounteredUrl;
    public final AntiphishingPageRenderer urlBlocker;
    /**
     * Starts as an already disposed Disposable, so callers can dispose it before subscribe has
     * run; subscribe replaces it with the live subscription.
     */
    public io.reactivex.rxjava3.disposables.Disposable subscription = io.reactivex.rxjava3.disposables.Disposable.disposed();

    /**
     * Creation contract that takes only the three per-page values; the other three dependencies
     * are supplied elsewhere.
     */
    public interface PresenterFactory {
        AntiphishingPresenter create(BrowserInfo browserInfo, AntiphishingContent encounteredUrl, BrowserLauncher antiphishingStore);
    }

    public AntiphishingPresenter(
            BrowserInfo application,
            AntiphishingContent encounteredUrl,
            BrowserLauncher antiphishingStore,
            Navigator navigator,
            AntiphishingPageRenderer urlBlocker,
            VerdictCache reporter) {
        this.application = application;
        this.encounteredUrl = encounteredUrl;
        this.antiphishingStore = antiphishingStore;
        this.navigator = navigator;
        this.urlBlocker = urlBlocker;
        this.reporter = reporter;
    }

    public void subscribe(io.reactivex.rxjava3.core.Observable source) {
        // observeOn delivers on the Android main thread, so handleActionName and every rendering
        // call it makes run there; by RxJava rules an error is logged and ends the subscription,
        // so later names are not handled.
        this.subscription = source.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        (io.reactivex.rxjava3.functions.Consumer) name -> {
                            handleActionName((String) name);
                        },
                        (io.reactivex.rxjava3.functions.Consumer) error -> {
                            Logger.asError().set(AntiphishingPresenter.class).log("8f070e23b3a83787acd9e21a15535af5cd2e3933de76a182225d83e23086ecf2");
                        });
    }

    public void handleAction(MessageKey key) {
        // UNBLOCK and PUA_DISABLE both pass the domain to addCategory and launch with false;
        // UNBLOCK passes the page's own category, while PUA_DISABLE always passes SCAM.
        switch (key) {
            case ANTIPHISHING_UNBLOCK:
                reporter.addCategory(DomainKey.of(encounteredUrl.getDomain()), encounteredUrl.getCategory());
                antiphishingStore.launch(false);
                navigator.reportAction(WarningChoice.PROCEED_ANYWAY);
                break;
            case ANTIPHISHING_LEAVE:
                antiphishingStore.launch(true);
                break;
            // Renders the antiphishing page and launches for ANTIPHISHING_BLOCK, then calls
            // setEnabled(true) before publishResult.
            case PUA_ENABLE:
                this.urlBlocker.renderAntiphishingPage(encounteredUrl);
                antiphishingStore.launchFor(MessageKey.ANTIPHISHING_BLOCK);
                navigator.setEnabled(true);
                navigator.publishResult();
                break;
            case PUA_DISABLE:
                reporter.addCategory(DomainKey.of(encounteredUrl.getDomain()), ResolveCategory.SCAM);
                antiphishingStore.launch(false);
                navigator.setEnabled(false);
                break;
            case PUA_PROMPT:
                this.urlBlocker.renderPuaPage(encounteredUrl);
                break;
            case ANTIPHISHING_BLOCK:
                this.urlBlocker.renderAntiphishingPage(encounteredUrl);
                break;
            default:
                // A key with no case throws here, so logAction is never reached for it.
                throw new kotlin.NoWhenBranchMatchedException();
        }
        // Runs for every handled key, but logAction records telemetry only for UNBLOCK, LEAVE and
        // BLOCK.
        logAction(this.encounteredUrl, this.application, key);
    }

    public void handleActionName(String actionName) {
        MessageKey key = MessageKey.Companion.fromValue(actionName);
        // A name that fromValue maps to null is dropped without rendering or logging anything.
        if (key != null) {
            handleAction(key);
        }
    }

    /**
     * Picks the antiphishing page for ANTIPHISHING_BLOCK and the PUA page for any other source,
     * then launches for that source; unlike handleAction it writes no telemetry.
     */
    public void toggleProtection(MessageKey source) {
        if (source == MessageKey.ANTIPHISHING_BLOCK) {
            this.urlBlocker.renderAntiphishingPage(this.encounteredUrl);
        } else {
            this.urlBlocker.renderPuaPage(this.encounteredUrl);
        }
        antiphishingStore.launchFor(source);
    }

    public void logAction(AntiphishingContent antiphishingContent, BrowserInfo antiphishingInfo, MessageKey key) {
        WizardLog.PageLogBuilder builder = WizardLog.newPageLog()
                .withField("Application", antiphishingInfo.getApplicationName())
                .withField("Encountered URL", antiphishingContent.getExtractedContent())
                .withField("URL Category", antiphishingContent.getCategory().name());
        // The shared fields are built for every key, but a page is logged for only three keys; the
        // PUA keys fall through with no output.
        switch (key) {
            case ANTIPHISHING_UNBLOCK:
                builder.logPage(ScamProtectionTelemetry.INSTANCE.getBlockedUrlVisited());
                break;
            case ANTIPHISHING_LEAVE:
                builder.logPage(ScamProtectionTelemetry.INSTANCE.getBlockedUrlLeft());
                break;
            case ANTIPHISHING_BLOCK:
                builder.logPage(ScamProtectionTelemetry.INSTANCE.getAntiphishingUrlBlocked());
                break;
        }
    }
}
