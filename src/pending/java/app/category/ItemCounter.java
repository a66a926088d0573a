/*
 * Per-package counts live only in the settings list under browserPageCounts. Reads go to the store
 * each time, and increment writes the changed counter back before it signals the PublishSubject.
 * observeCount turns each signal into a fresh read, so subscribers see the stored value rather
 * than a cached copy.
 */
package app.category;

import antiphishing2.AntiphishingSettings;
import antiphishing2.PackageCounter;
import com.quanorix.framework.android.IAndroidApi;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;
import com.quanorix.framework.settings.SettingsServiceModule;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps per-package counters in a settings list and signals every increment to its observers.
 */
public final class ItemCounter implements IAndroidApi
{
    public final SettingsServiceModule store;
    public final PublishSubject changes;

    public ItemCounter(SettingsServiceModule settings)
    {
        this.store = settings;
        this.changes = PublishSubject.create();
    }

    /**
     * Emits the current count at once and again after every increment.
     */
    public Observable observeCount(String category)
    {
        // startWith injects one signal, so the first count is read on subscription.
        // distinctUntilChanged drops repeats: an increment of package A emits nothing to a
        // subscriber watching package B, since B's count is unchanged; a null category sums
        // everything, so it changes on every increment.
        return changes
                .startWith(Single.just(Unit.INSTANCE))
                .map(ignoredUnit -> count(category))
                .distinctUntilChanged();
    }

    /**
     * Returns the count stored for the given package, or the sum over all packages when it is null.
     */
    public int count(String category)
    {
        Iterable<PackageCounter> list = store.getListItems(AntiphishingSettings.browserPageCounts);
        if (category == null)
        {
            int sum = 0;
            for (PackageCounter counter : list)
            {
                sum += counter.getCount();
                if (sum < 0)
                {
                    sum = sum - Integer.MAX_VALUE;
                }
            }
            return sum;
        }

        // Only the first counter whose name matches is used, and with no match the count is 0.
        for (PackageCounter counter : list)
        {
            if (Intrinsics.areEqual(counter.getPackageName(), category))
            {
                return counter.getCount();
            }
        }
        return 0;
    }

    public void increment(String category)
    {
        PackageCounter existing = null;
        Iterable<PackageCounter> list = store.getListItems(AntiphishingSettings.browserPageCounts);
        // The break keeps the first match, the same one count() reads, so duplicate names never
        // split the count.
        for (PackageCounter pc : list)
        {
            if (Intrinsics.areEqual(pc.getPackageName(), category))
            {
                existing = pc;
                break;
            }
        }

        // An unknown package gets a new counter that is incremented before it is added, so it is
        // stored with its first increment already applied.
        if (existing == null)
        {
            PackageCounter counter = new PackageCounter(category, 0, 2, null);
            counter.increment();
            store.listAdd(AntiphishingSettings.browserPageCounts, counter);
        }
        else
        {
            // The existing counter is changed in place, and listUpdate is needed for the store to
            // persist the change.
            existing.increment();
            store.listUpdate(AntiphishingSettings.browserPageCounts, existing);
        }

        // This fires only after the store write, so the count that observeCount re-reads already
        // includes this increment.
        changes.onNext(Unit.INSTANCE);
    }
}
