/*
 * Keeps a package group named BROWSER_GUARD in PackageListRegistry in step with the browser list
 * and the boolean from AccessibilityManager2. When the update's flag is false, every browser goes
 * into the group's first list. When it is true, browsers that ProviderStateHolder reports as
 * supported go into the second list and the rest into the first. The packages last placed in the
 * first list are kept so that deactivate can move them into the second list.
 */
package antiphishing7;

import activation3.Activatable;

import app.accessibility2.AccessibilityManager2;

import app.browser4.BrowserInfo;

import app.browser4.BrowserLookup;

import app.browser5.ProviderStateHolder;

import io.reactivex.rxjava3.core.Observable;

import devicecontrol.PackageListRegistry;
import devicecontrol.PackageListRegistry.PackageGroup;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BrowserGuardFeature implements Activatable {
    public final BrowserLookup browserSource;
    public final AccessibilityManager2 settings;
    public final PackageListRegistry messageBus;
    public final ProviderStateHolder browserProvider;

    /**
     * Starts disposed; deactivate without activate only registers a group with both lists empty.
     */
    public Disposable subscription = Disposable.disposed();
    /**
     * Replaced rather than mutated on each update, and read by unguardAll. It starts as an empty
     * set.
     */
    public Set blockedBrowsers = Collections.emptySet();

    public BrowserGuardFeature(
            BrowserLookup browserSource,
            AccessibilityManager2 settings,
            PackageListRegistry messageBus,
            ProviderStateHolder browserProvider
    ) {
        this.browserSource = browserSource;
        this.settings = settings;
        this.messageBus = messageBus;
        this.browserProvider = browserProvider;
    }

    @Override
    public void activate() {
        // Each BrowserGuardUpdate pairs a browser list with the boolean from connectionObservable,
        // and that boolean picks the branch in applyBrowserList.
        subscription = Observable.i(browserSource.getBrowserFlow(), settings.connectionObservable(),
                        (browsers, blockUnsupported) -> new BrowserGuardUpdate((List) browsers, (Boolean) blockUnsupported))
                .B0(update -> applyBrowserList((BrowserGuardUpdate) update));
    }

    public final void applyBrowserList(BrowserGuardUpdate update) {
        if (!update.isBlockUnsupported()) {
            blockedBrowsers = toSet(update.getBrowsers());
            messageBus.registerPackageGroup(new PackageGroup("BROWSER_GUARD", new ArrayList<>(blockedBrowsers), Collections.emptyList()));
            return;
        }

        // Example: browsers {a, b, c} with supported {b} give a first list {a, c} and a second
        // list {b}, and blockedBrowsers becomes {a, c}.
        Set supportedBrowsers = toSet(browserProvider.filterSupported(update.getBrowsers()));
        Set blockedBrowsers = toSet(update.getBrowsers());
        blockedBrowsers.removeAll(supportedBrowsers);

        this.blockedBrowsers = blockedBrowsers;

        messageBus
                .registerPackageGroup(new PackageGroup("BROWSER_GUARD", new ArrayList<>(blockedBrowsers), new ArrayList<>(supportedBrowsers)));
    }

    /**
     * Keeps only package names, so duplicates collapse and list order is lost. An empty list gives
     * an empty set.
     */
    public static Set toSet(List browsers) {
        Set blockedList = new HashSet();
        for(BrowserInfo info : (List<BrowserInfo>) browsers) {
            blockedList.add(info.getPackageName());
        }

        return blockedList;
    }

    @Override
    public void deactivate() {
        // Re-registers before disposing, moving the packages from the last update's first list
        // into the second list with the first list empty.
        unguardAll();
        subscription.dispose();
    }

    public final void unguardAll() {
        messageBus
                .registerPackageGroup(new PackageGroup("BROWSER_GUARD", Collections.emptyList(), new ArrayList<>(blockedBrowsers)));
    }

    /**
     * Carries one combined value pair into applyBrowserList.
     */
    public static class BrowserGuardUpdate {
        public final List browsers;
        public final boolean blockUnsupported;

        public BrowserGuardUpdate(List browsers, boolean blockUnsupported) {
            this.browsers = browsers;
            this.blockUnsupported = blockUnsupported;
        }

        public List getBrowsers() {
            return browsers;
        }

        public boolean isBlockUnsupported() {
            return blockUnsupported;
        }
    }
}
