/*
 * Hands each CountEventHandler the count-records DAO, keeps it in a map under its key, and lets
 * all registered handlers schedule their flush checks at once.
 */
package app.health.countevent;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.library.countevent.database.AppHealthCountRecordsDatabase;

import java.util.Collection;
import java.util.HashMap;

import app.health.lib.ProviderKey;
import app.health.lib.ProviderResult;

public class CountEventHandlerRegistry {
    public HashMap handlers;
    /**
     * Static, so all registries share the database set by the latest constructor.
     */
    public static AppHealthCountRecordsDatabase database;

    public CountEventHandlerRegistry(Context context) {
        database = AppHealthCountRecordsDatabase.getInstance(context);
        handlers = new HashMap();
    }

    public void register(CountEventHandler handler) {
        handler.setStore(database.countRecordsDao());
        handlers.put(handler.getKey(), handler);
    }

    public ProviderResult find(ProviderKey key) {
        return (ProviderResult) handlers.get(key.getKey());
    }

    public void tickAll() {
        for (CountEventHandler handler : (Collection<CountEventHandler>) handlers.values()) {
            // refresh only schedules checkFlush; it does not record an event.
            handler.refresh();
        }
    }
}
