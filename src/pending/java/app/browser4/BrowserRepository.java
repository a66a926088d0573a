/*
 * Keeps a live list of browser apps installed on the device. Emissions from four state sources are
 * merged, and each one starts a fresh load through BrowsersSupplier and observeBrowsers. A load
 * zips the installed packages named by browserSource with the activities that resolve a web-link
 * VIEW intent, enriches the latter from PackageManager on the io scheduler, then merges, dedupes
 * and filters both lists. The stream is built lazily once and shared through a replay of its
 * latest list.
 */
package app.browser4;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.apps2.InstalledAppProvider;
import app.browser5.ProviderStateHolder;

import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.quanorix.logger.loggerv2.Logger;

import power.state.BatteryHealthSource;
import power.state.BrowserProvider;
import power.state.ChargerStateSource;

import tu0.k_2;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserRepository {
    public static final Companion Companion = new Companion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    /**
     * Package names that mergeBrowsers drops from every result, whichever list they arrive in.
     */
    public static final Set hiddenPackages = SetsKt.setOf(new java.lang.String[]{"com.android.tv.frameworkpackagestubs", "com.google.android.tv.frameworkpackagestubs"});
    public final BatteryHealthSource featureFlags;
    public final ProviderStateHolder browserSource;
    public final InstalledAppProvider intentQuerier;
    public final String ownPackageName;
    public final PackageManager packageManager;
    /**
     * Each Lazy delegate builds its stream on first access and then returns that same instance for
     * the life of the repository, so all callers share one upstream; the cached stream reaches the
     * browser stream through getBrowserFlow.
     */
    public final Lazy lazyBrowserFlow$delegate;
    public final Lazy lazyCachedFlow$delegate;

    public final BrowserProvider subscriptionState;
    public final ChargerStateSource settingsState;

    public BrowserRepository(String ownPackageName,
                             PackageManager packageManager,
                             InstalledAppProvider intentQuerier,
                             ProviderStateHolder browserSource,
                             BatteryHealthSource featureFlags,
                             BrowserProvider subscriptionState,
                             ChargerStateSource settingsState) {
        super();

        this.ownPackageName = ownPackageName;
        this.packageManager = packageManager;
        this.intentQuerier = intentQuerier;
        this.browserSource = browserSource;
        this.featureFlags = featureFlags;
        this.subscriptionState = subscriptionState;
        this.settingsState = settingsState;
        this.lazyBrowserFlow$delegate = LazyKt.lazy(() -> createBrowserStream(this));
        this.lazyCachedFlow$delegate = LazyKt.lazy(() -> createCachedStream(this));
    }

    /**
     * Runs in two passes. The first keeps only the first ResolveInfo per package, since
     * HashSet.add returns false for a name already seen, and keeps input order: [A.main, B.main,
     * A.alt] becomes [A.main, B.main]. The second builds a BrowserInfo for each and drops the
     * nulls that toBrowserInfo returns for unknown packages.
     */
    public static List toBrowserInfos(List resolveInfos, BrowserRepository repo) {
        HashSet packageNames = new HashSet();
        ArrayList uniqueInfos = new ArrayList();

        for (Object element : resolveInfos) {
            ResolveInfo resolveInfo = (ResolveInfo) element;
            if (packageNames.add(resolveInfo.activityInfo.packageName)) {
                uniqueInfos.add(element);
            }
        }
        ArrayList browsers = new ArrayList();

        for (Object element : uniqueInfos) {
            ResolveInfo resolveInfo = (ResolveInfo) element;
            BrowserInfo browser = repo.toBrowserInfo(resolveInfo);
            if (browser != null) {
                browsers.add(browser);
            }
        }

        return browsers;
    }

    public static Observable createBrowserStream(BrowserRepository browserRepo) {
        Observable browserBuilder = browserRepo.browserSource.buildStateStream();
        Observable premiumSource = k_2.e(browserRepo.featureFlags.getStateFlow(), null, 1, null);
        Observable subscriptionFlow = k_2.e(browserRepo.subscriptionState.getStateFlow(), null, 1, null);
        Observable devicePluggedInFlow = k_2.e(browserRepo.settingsState.getStateFlow(), null, 1, null);

        // Any emission from any of the four sources triggers a reload, and BrowsersSupplier
        // ignores the value itself. switchMapSingle disposes the previous inner Single when a new
        // trigger comes, so only the newest load can emit.
        return Observable.merge(browserBuilder, premiumSource, subscriptionFlow, devicePluggedInFlow)
                .switchMapSingle(new BrowsersSupplier(browserRepo));
    }

    public static Observable createCachedStream(BrowserRepository browserRepo) {
        // replay(1) holds the latest list for late subscribers, and autoConnect subscribes
        // upstream once, on the first subscriber, without disconnecting when subscribers leave.
        return browserRepo.getBrowserFlow().replay(1).autoConnect();
    }

    /**
     * Static bridges such as this one let the anonymous Function classes below reach instance
     * methods and fields.
     */
    public static final Single loadBrowsersFrom(BrowserRepository browserRepo, List resolveInfos) {
        return browserRepo.loadBrowsers(resolveInfos);
    }

    public static final List mergeBrowserLists(BrowserRepository browserRepo, List favoriteBrowsers, List systemBrowsers) {
        return browserRepo.mergeBrowsers(favoriteBrowsers, systemBrowsers);
    }

    public static final InstalledAppProvider getIntentQuerier(BrowserRepository repository) {
        return repository.intentQuerier;
    }

    public static final Single observeMergedBrowsers(BrowserRepository browserRepo) {
        return browserRepo.observeBrowsers();
    }

    public static final class Companion {
        public Companion() {
            super();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    public final BrowserInfo toBrowserInfo(ResolveInfo info) {
        try {
            String packageName = info.activityInfo.packageName;
            // GET_PROVIDERS makes the returned PackageInfo carry the package's providers, which
            // become BrowserInfo.providers.
            int flags = PackageManager.GET_PROVIDERS;
            PackageInfo packageInfo = this.packageManager.getPackageInfo(packageName, flags);

            int versionCode = packageInfo.versionCode;
            ProviderInfo[] providers = packageInfo.providers;
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // applicationInfo is checked before reading sourceDir, so a missing one gives a null
            // sourceDir instead of an exception.
            String sourceDir = applicationInfo != null ? applicationInfo.sourceDir : null;
            BrowserInfo result = new BrowserInfo(info.loadLabel(this.packageManager).toString(), packageName, info.activityInfo.name, versionCode, providers, sourceDir, packageInfo.versionName);
            return result;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.asError().set(BrowserRepository.class).set(e).log("Browser app not found");
            return null;
        }
    }

    public final Single loadBrowsers(List resolvedBrowsers) {
        // The work runs on the io scheduler because each entry calls getPackageInfo and loadLabel,
        // and the list is delivered on the Android main thread.
        Single single = Single.fromCallable(() -> {
            return toBrowserInfos(resolvedBrowsers, this);
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        return single;
    }

    // Browsers with a known activity come first; the others are added only when their
    // package is not listed yet. Duplicates and hidden framework stubs are then dropped.
    public final List mergeBrowsers(List favoriteBrowsers, List systemBrowsers) {
        // Favorites come first in the concatenation, which sets precedence within each pass below
        // and in the dedup step.
        Iterable allBrowsers = CollectionsKt.plus(favoriteBrowsers, systemBrowsers);
        Collection withActivity = new ArrayList();

        for (Object element : allBrowsers) {
            if (((BrowserInfo) element).getActivityName() != null) {
                withActivity.add(element);
            }
        }

        // Worked through: favorites [C with null activity] and system [B with activity] give
        // withActivity [B]; C's path is not in merged, so it lands in missing and the result is
        // [B, C]. A null-activity A next to a resolved A is skipped, leaving only the resolved
        // one.
        ArrayList merged = new ArrayList(withActivity);
        Collection missing = new ArrayList();
        nextBrowser:
        for (Object element : allBrowsers) {
            BrowserInfo browser = (BrowserInfo) element;
            // Entries are matched only against merged, not against missing, so two unresolved
            // entries for one package both pass here; the next step removes the second.
            if (!merged.isEmpty()) {
                Iterator iterator = merged.iterator();
                while (iterator.hasNext()) {
                    BrowserInfo existing = (BrowserInfo) iterator.next();
                    if (Intrinsics.areEqual(existing.getPath(), browser.getPath())) {
                        continue nextBrowser;
                    }
                }
            }
            missing.add(element);
        }

        merged.addAll(missing);

        // Keeps the first entry per path, which after the steps above is the one with an activity
        // whenever one exists.
        Set seenPackages = new HashSet();
        ArrayList distinct = new ArrayList();
        for (Object element : merged) {
            BrowserInfo browser = (BrowserInfo) element;
            if (seenPackages.add(browser.getPath())) {
                distinct.add(element);
            }
        }

        ArrayList result = new ArrayList();
        for (Object element : distinct) {
            BrowserInfo browser = (BrowserInfo) element;
            if (!hiddenPackages.contains(browser.getPath())) {
                result.add(element);
            }
        }

        return result;
    }

    public final Observable getBrowserFlow() {
        return (Observable) this.lazyBrowserFlow$delegate.getValue();
    }

    public final Observable getCachedFlow() {
        return (Observable) this.lazyCachedFlow$delegate.getValue();
    }

    public final Single queryDefaultBrowsers() {
        // The query is for activities that handle a VIEW intent on an https URI; the first
        // Function below filters that list and the second loads BrowserInfo for what is left.
        Single single = intentQuerier.queryActivitiesAsync(new Intent("android.intent.action.VIEW", Uri.parse("https://www.sample-site.example"))).A(new Function() {
            // Keeps default handlers of web links other than this app.
            public final List filterBrowsers(List options) {
                BrowserRepository repository = BrowserRepository.this;
                ArrayList browsers = new ArrayList();

                for (Object element : options) {
                    ResolveInfo it = (ResolveInfo) element;
                    // Compares against this app's own package through the static accessor, so the
                    // app never lists itself.
                    if (!Intrinsics.areEqual(it.activityInfo.packageName, BrowserRepository.getOwnPackageName(repository))) {
                        IntentFilter filter = it.filter;
                        // An entry with no IntentFilter is dropped, as is one whose filter lacks
                        // the DEFAULT category.
                        if (filter != null && filter.hasCategory("android.intent.category.DEFAULT")) {
                            browsers.add(element);
                        }
                    }
                }

                return browsers;
            }

            @Override
            public Object apply(Object value) {
                return this.filterBrowsers((List) value);
            }
        }).t(new Function() {
            public final SingleSource loadFrom(List it) {
                return BrowserRepository.loadBrowsersFrom(BrowserRepository.this, it);
            }

            @Override
            public Object apply(Object value) {
                return this.loadFrom((List) value);
            }
        });
        return single;
    }

    public final Single observeBrowsers() {
        // zip waits for both Singles and fails if either fails. The installed list is passed as
        // favoriteBrowsers and the intent query as systemBrowsers, so installed entries come first
        // in mergeBrowsers. A failure here reaches switchMapSingle and terminates the browser
        // stream.
        Single single = Single.zip(observeInstalledPackages(), this.queryDefaultBrowsers(), new io.reactivex.rxjava3.functions.BiFunction() {
            public final List mergeLists(List favoriteBrowsers, List systemBrowsers) {
                return BrowserRepository.mergeBrowserLists(BrowserRepository.this, favoriteBrowsers, systemBrowsers);
            }

            @Override
            public Object apply(Object first, Object second) {
                return this.mergeLists((List) first, (List) second);
            }
        });
        return single;
    }

    public final Single observeInstalledPackages() {
        // The package names from browserSource are looked up through intentQuerier and the result
        // is handed to BrowserInfoMapper, so every entry from this side has a null activity name.
        return this.browserSource.getPackageNames().t(new Function() {
            public final SingleSource queryInstalled(Set packageNames) {
                return BrowserRepository.getIntentQuerier(BrowserRepository.this).loadAppInfosAsync(packageNames).A(BrowserInfoMapper.INSTANCE);
            }

            @Override
            public Object apply(Object value) {
                return this.queryInstalled((Set) value);
            }
        });
    }

    public static final String getOwnPackageName(BrowserRepository repository) {
        return repository.ownPackageName;
    }
}
