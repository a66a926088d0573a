/*
 * Builds a cached stream of antiphishing browser entries. Each list of browsers from BrowserLookup
 * is turned into one count stream per browser; their latest values are merged and mapped through
 * mapItem, which uses ProviderStateHolder for availability, visibility, enabled state and app
 * type. The stream is created on the first getFlow call and then shared. Each merged result is
 * also stored in items, so getItems returns the latest list seen by a subscriber, or an empty list
 * before any.
 */
package app.browser3;

import app.browser.BrowserConfig;
import app.browser4.BrowserInfo;
import app.browser4.BrowserLookup;
import app.browser5.ProviderStateHolder;
import app.category.ItemCounter;
import com.quanorix.framework.android.IAndroidApi;
import antiphishing2.AntiphishingBrowserInfo;
import content.ContentSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

public final class BrowserRepository implements IAndroidApi {
    public final ItemCounter mapper;
    public final BrowserLookup source;
    public final ProviderStateHolder repository;
    public final Lazy lazyFlow;
    /**
     * Written from inside the stream, so it changes only while something has subscribed to
     * getFlow.
     */
    public List<AntiphishingBrowserInfo> items = CollectionsKt.emptyList();

    public BrowserRepository(BrowserLookup browserLookup, ProviderStateHolder providerStateHolder, ItemCounter itemCounter) {
        this.source = browserLookup;
        this.repository = providerStateHolder;
        this.mapper = itemCounter;
        // The kotlin lazy delays building the stream until getFlow first runs, then returns that
        // same Observable on every later call.
        this.lazyFlow = LazyKt.lazy(() -> createFlow(this));
    }

    public final List<AntiphishingBrowserInfo> getItems() {
        return this.items;
    }

    public final Observable getFlow() {
        return (Observable) this.lazyFlow.getValue();
    }

    public static Observable createFlow(final BrowserRepository browserRepository) {
        // switchMap drops the previous combined stream whenever a new browser list arrives, so
        // counts for removed browsers stop being observed; replay(1).autoConnect subscribes
        // upstream when the first observer arrives, keeps that connection when observers leave,
        // and gives late subscribers the last list.
        Observable observableMap =
                browserRepository.source.getBrowserFlow()
                        .switchMap(
                                new Function() {
                                    @Override
                                    public Object apply(Object object) {
                                        List browsers = (List) object;
                                        // Presizes to the list size; collectionSizeOrDefault falls
                                        // back to 10 when its argument is not a Collection.
                                        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(browsers, 10));

                                        for (BrowserInfo browserInfo : (List<BrowserInfo>) browsers) {
                                            arrayList.add(
                                                    browserRepository.mapper.observeCount(
                                                            browserInfo.getPackageName()
                                                    ).map(
                                                            new Function() {
                                                                @Override
                                                                public Object apply(Object count) {
                                                                    // Each count emission rebuilds that browser's entry;
                                                                    // for example, a count of 4 yields an entry with
                                                                    // appCategoryCount 4.
                                                                    return browserRepository.mapItem(
                                                                            browserInfo,
                                                                            (Integer) count
                                                                    );
                                                                }
                                                            }
                                                    )
                                            );
                                        }

                                        // With no browsers there is nothing to combine, so a
                                        // separate value is emitted; this path sets items
                                        // to the empty list.
                                        if (arrayList.isEmpty()) {
                                            browserRepository.items = CollectionsKt.emptyList();
                                            return Observable.just(CollectionsKt.emptyList());
                                        } else {
                                            // combineLatest waits until every per-browser stream
                                            // has emitted once, then emits a full array on any
                                            // later change, in the same order as the browser list.
                                            return Observable.combineLatest(
                                                    arrayList,
                                                    new Function() {
                                                        @Override
                                                        public Object apply(Object object) {
                                                            Object[] values = (Object[]) object;
                                                            Collection collected = new ArrayList<>(values.length);

                                                            for (Object value : values) {
                                                                collected.add(
                                                                        (AntiphishingBrowserInfo) value
                                                                );
                                                            }

                                                            // Copies the values into a read-only list before it
                                                            // is stored in items and sent downstream.
                                                            List list = CollectionsKt.toList(collected);
                                                            browserRepository.items = list;
                                                            return list;
                                                        }
                                                    });
                                        }
                                    }
                                }
                        )
                        .replay(1)
                        .autoConnect();
        return observableMap;
    }

    /**
     * Combines the static package data from BrowserInfo with provider state looked up by package
     * name; the count comes from the caller.
     */
    public final AntiphishingBrowserInfo mapItem(BrowserInfo browserInfo, int appCategoryCount) {
        String packageName = browserInfo.getPackageName();
        String name = browserInfo.getName();
        int versionCode = browserInfo.getVersionCode();
        String version = browserInfo.getVersion();
        boolean boolValue = this.repository.isAvailableFor(browserInfo);
        String packageName2 = browserInfo.getPackageName();
        BrowserConfig config = this.repository.findProvider(packageName2);
        ContentSource appType;
        // A missing config and a config without an app type both fall back to
        // ContentSource.BROWSER.
        if (config == null || (appType = config.getAppType()) == null) {
            appType = ContentSource.BROWSER;
        }
        return new AntiphishingBrowserInfo(packageName, name, versionCode, version, boolValue, appType, this.repository.isHiddenFor(browserInfo), this.repository.isEnabledFor(browserInfo), appCategoryCount);
    }
}
