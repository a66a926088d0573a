/*
 * Exposes a stream of status cards for protection issues: missing supported browsers, unprotected
 * browsers and battery optimization. It merges the tracker's issue flow with a fresh query of the
 * tracker's issue state on each profile clock change. Each emitted issue list goes through
 * buildStatusItems, and createSource hands out that single observable. The card texts are read
 * from Resources each time a card is built.
 */
package app.protection.status;

import android.content.res.Resources;

import app.antiphishing2.ProtectionIssuesTracker;

import app.resid.ResourceIds;

import app.resources.StyleIds;

import app.stream3.ListStreamSource;

import functional2.ValueFunction;

import issues.ProtectionIssue;

import java.util.ArrayList;
import java.util.List;

import net.talletra.StatusItem;

import profile.ProfileClock;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;

public final class ProtectionStatusProvider extends ListStreamSource {
    public final Resources resources;
    public final ProtectionIssuesTracker settings;
    public final Observable statuses;

    public ProtectionStatusProvider(Resources resources, ProtectionIssuesTracker protectionIssueProvider, ProfileClock environmentProvider) {
        // getClass() on each argument throws NullPointerException when it is null, so a missing
        // dependency fails at construction.
        resources.getClass();
        protectionIssueProvider.getClass();
        environmentProvider.getClass();
        this.resources = resources;
        this.settings = protectionIssueProvider;
        // Each clock change triggers a new getIssuesState query; an empty Maybe emits nothing, so
        // only real results reach the map step.
        Observable observable = Observable.merge(protectionIssueProvider.getIssuesFlow(), environmentProvider.observeChanges().flatMapMaybe(new ValueFunction() {
            // The emitted string is only null-checked and is not otherwise used.
            public final Maybe apply(String str) {
                str.getClass();
                return ProtectionStatusProvider.getSettings(ProtectionStatusProvider.this).getIssuesState();
            }

            // Untyped bridge that lets the framework call the typed apply above; the same pattern
            // is used in the map function below.
            @Override
            public Object apply(Object o) {
                return apply((String) o);
            }
        })).map(new ValueFunction() {
            // Every issue list, from either source, is rebuilt into a new card list.
            public final List apply(List list) {
                list.getClass();
                return ProtectionStatusProvider.buildItems(ProtectionStatusProvider.this, list);
            }

            @Override
            public Object apply(Object o) {
                return apply((List) o);
            }
        });
        observable.getClass();
        this.statuses = observable;
    }

    /**
     * Static accessors that the anonymous functions use to reach the tracker and the card builder.
     */
    public static final ProtectionIssuesTracker getSettings(ProtectionStatusProvider protectionStatusProvider) {
        return protectionStatusProvider.settings;
    }

    public static final List buildItems(ProtectionStatusProvider protectionStatusProvider, List list) {
        return protectionStatusProvider.buildStatusItems(list);
    }

    @Override
    public Observable createSource() {
        // Returns the same observable on every call; each new subscriber subscribes to both merged
        // sources again.
        return this.statuses;
    }

    public final StatusItem createBatteryItem() {
        String id = this.resources.getString(StyleIds.batteryOptimizationTitle);
        // The card id string and the severity are fixed, while the texts are resolved from
        // Resources on each call; all four builders share the same trailing values.
        return new StatusItem("app_protection_battery_optimization_not_ignored", StatusItem.Severity.WARNING, id, "", this.resources.getString(StyleIds.batteryOptimizationDescription), this.resources.getString(StyleIds.batteryOptimizationAction), this.resources.getString(ResourceIds.defaultButtonLabel), false, false, null, 512, null);
    }

    public final StatusItem createBrowserErrorItem() {
        String id = this.resources.getString(StyleIds.noProtectedBrowserTitle);
        return new StatusItem("app_protection_no_protected_browser", StatusItem.Severity.ERROR, id, "", this.resources.getString(StyleIds.browserProtectionDescription), this.resources.getString(StyleIds.browserProtectionAction), this.resources.getString(ResourceIds.defaultButtonLabel), false, false, null, 512, null);
    }

    public final StatusItem createNoSupportedBrowserItem() {
        String id = this.resources.getString(StyleIds.noSupportedBrowserTitle);
        // Unlike the other cards, this one uses the alternative button label.
        return new StatusItem("app_protection_no_supported_browser", StatusItem.Severity.WARNING, id, "", this.resources.getString(StyleIds.noSupportedBrowserDescription), this.resources.getString(StyleIds.noSupportedBrowserAction), this.resources.getString(ResourceIds.alternativeButtonLabel), false, false, null, 512, null);
    }

    public final StatusItem createUnprotectedBrowserItem() {
        String id = this.resources.getString(StyleIds.someUnprotectedBrowserTitle);
        return new StatusItem("app_protection_some_unprotected_browser", StatusItem.Severity.WARNING, id, "", this.resources.getString(StyleIds.browserProtectionDescription), this.resources.getString(StyleIds.browserProtectionAction), this.resources.getString(ResourceIds.defaultButtonLabel), false, false, null, 512, null);
    }

    public final List buildStatusItems(List list) {
        // Presence is tested with contains, so a duplicated issue still produces only one card,
        // and an empty list yields no cards.
        boolean contains = list.contains(ProtectionIssuesTracker.noSupportedBrowsers);
        boolean contains2 = list.contains(ProtectionIssue.browserNotProtected);
        boolean contains3 = list.contains(ProtectionIssue.batteryOptimization);
        List arrayList = new ArrayList();
        // Cards are added in a fixed order: no supported browser, then browser protection, then
        // battery.
        if (contains) {
            arrayList.add(createNoSupportedBrowserItem());
        }
        if (contains2) {
            // isBlocked chooses between the warning for some unprotected browsers (true) and the
            // error for no protected browser (false); for example, [browserNotProtected,
            // batteryOptimization] with isBlocked false yields the error card, then the battery
            // card.
            if (this.settings.isBlocked()) {
                arrayList.add(createUnprotectedBrowserItem());
            } else {
                arrayList.add(createBrowserErrorItem());
            }
        }
        if (contains3) {
            arrayList.add(createBatteryItem());
        }
        return arrayList;
    }
}
