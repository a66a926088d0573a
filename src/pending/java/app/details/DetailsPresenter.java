/*
 * Keeps three lists compiled from the NameSource's three URL sets and serves them through the
 * ListSource getters. activate starts two subscriptions on the io scheduler; both run
 * HostPatternCompiler and store its result through applyResult, and deactivate disposes both.
 * Until the first result arrives, the getters return empty lists. Each later result replaces the
 * list references rather than changing the lists in place.
 */
package app.details;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import com.quanorix.framework.commands.NoData;

import subscriptions.SubscriptionBag;

import app.inject2.DependencyProvider;

import java.util.Collections;
import java.util.List;

import app.collections.ListSource;
import app.collections.NameSource;

import activation3.Activatable;

import app.hosts.HostPatternCompiler;

import com.quanorix.logger.loggerv2.Logger;

import io.reactivex.rxjava3.schedulers.Schedulers;

import settings2.SettingsChangeNotifier;

public class DetailsPresenter implements ListSource, Activatable, DependencyProvider {

    public final NameSource config;
    public final SettingsChangeNotifier store;
    /**
     * Both bags start out created, so deactivate never meets a null bag, even when activate has
     * not run.
     */
    public SubscriptionBag loadSubscription = SubscriptionBag.create();
    public SubscriptionBag updateSubscription = SubscriptionBag.create();

    public List rules = Collections.emptyList();
    public List categories = Collections.emptyList();
    public List names = Collections.emptyList();

    public DetailsPresenter(NameSource config, SettingsChangeNotifier store) {
        this.config = config;
        this.store = store;
    }

    @Override
    public void activate() {
        // Rebuild the lists on every settings change, and once right away
        loadSubscription = store.getEvents()
                .subscribeOn(Schedulers.io())
                .flatMapMaybe(this::chainRequest)
                .subscribe(this::applyResult, this::logError);
        updateSubscription = createRequest()
                .subscribeOn(Schedulers.io())
                .subscribe(this::applyResult, this::logError);
    }

    @Override
    public List getCategories() {
        return categories;
    }

    @Override
    public List getRules() {
        return rules;
    }

    @Override
    public List getNames() {
        return names;
    }

    @Override
    public void deactivate() {
        // Disposing both bags stops the settings stream and the one-shot compile; activate assigns
        // new bags, so a later activate starts new subscriptions.
        loadSubscription.dispose();
        updateSubscription.dispose();
    }

    /**
     * The sets are read fresh from config on every call and passed in primary, tertiary, secondary
     * order, so reordering the arguments changes which set feeds which compiled list.
     */
    public final Single createRequest() {
        return new HostPatternCompiler().compileAsync(
                 config.getPrimarySet(),
                 config.getTertiarySet(),
                 config.getSecondarySet());
    }

    /**
     * Converts the Single to a Maybe for flatMapMaybe. The NoData event carries nothing, so each
     * settings change just triggers a fresh compile. A failed compile reaches logError and ends
     * the settings subscription.
     */
    public final Maybe chainRequest(NoData ignored) {
        return createRequest().toMaybe();
    }

    /**
     * All three fields are taken from one result, so the lists always come from the same compile.
     */
    public final void applyResult(HostPatternCompiler.PatternSets result) {
        rules = result.getFirstList();
        categories = result.getSecondList();
        names = result.getThirdList();
    }

    /**
     * Errors from either subscription end up here; the message is a fixed string, so the detail
     * comes from the attached throwable.
     */
    public final void logError(Throwable error) {
        Logger.asError().set(error).log("b504249a9ecc860c660f3f85022671a4bdfcb19959695e9c60c9c83025a7d503");
    }
}
