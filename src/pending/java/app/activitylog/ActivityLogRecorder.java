/*
 * Writes activity log items to the database and merges consecutive aggregated items. record stamps
 * each item with the clock time. It then either adds the item's number to the last inserted item
 * and updates that row, or inserts the item as a new row and makes it the pending item. The row id
 * from an insert arrives asynchronously and is stored in the item's index, and merging waits until
 * that id is known.
 */
package app.activitylog;

import android.content.Context;

import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import app.session.SessionStore;
import app.time.TimeSource;

import com.quanorix.activitylog.ActivityLogDatabase;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Stores {@link ActivityLogItem}s in the activity log database, merging repeated aggregated items.
 */
public class ActivityLogRecorder implements IAndroidApi {

    public final TimeSource clock;
    public final ActivityLogDatabase database;
    public final SessionStore settings;
    /**
     * The most recently inserted item. Later aggregated items that equal it are merged into it
     * instead of being inserted, once its row id is known. It is null until the first insert.
     */
    public ActivityLogItem pendingItem = null;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public ActivityLogRecorder(
            TimeSource clock,
            Context context,
            SessionStore settings) {
        this.clock = clock;
        this.database = ActivityLogDatabase.getInstance(context);
        this.settings = settings;
    }

    public final void onSaveError(Throwable throwable) {
        Logger.asError().set(getClass()).set("item", pendingItem.toString()).set(throwable).log("af74f486bee7224d605594fdcc05b9fb82b6fd84964c59097626a4b7de08d9e7");
    }

    public final void onInsertError(Throwable throwable) {
        Logger.asError().set(getClass()).set("item", pendingItem.toString()).set(throwable).log("25b52c609b39dce6dd2c425acc375970701635d69617a54e84d5073ee5fc17f8");
    }

    public synchronized void record(ActivityLogItem item) {
        long currentTime = clock.getCurrentTimeMillis();
        item.setTime(currentTime);

        // Merges only when the item has aggregation enabled, equals the pending item, and the
        // pending item's row id is known. Equality means the same id and both strings; the numbers
        // are ignored because aggregation is on. Example: a pending number of 3 and a new number
        // of 2 give a pending number of 5, stamped with the new time. A null pending item fails
        // equals, so the first call always inserts.
        if (item.isDataAggregationEnabled() && item.equals(this.pendingItem)
                && this.pendingItem.index != null) {
            this.pendingItem.setAdditionalInfoNumber(
                    this.pendingItem.getAdditionalInfoNumber() + item.getAdditionalInfoNumber());

            this.pendingItem.setTime(currentTime);

            this.disposables.e(database.logDao()
                    .update(this.pendingItem)
                    .K(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .s(this::onSaveError)
                    .C()
                    .G()
            );
        } else {
            disposables.e(database.logDao()
                    .insert(item)
                    .P(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .o(this::onInsertError)
                    .D()
                    .r(itemId -> {
                        // Takes the recorder's lock so that the index written from the callback
                        // thread is visible to record's check of pendingItem.index.
                        synchronized (this) {
                            item.index = itemId.intValue();
                        }
                    })
            );
            // The item becomes pending before its insert finishes, so until its index arrives,
            // equal aggregated items are inserted as separate rows.
            this.pendingItem = item;
        }
    }
}
