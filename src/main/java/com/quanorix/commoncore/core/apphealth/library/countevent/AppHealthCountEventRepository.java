package com.quanorix.commoncore.core.apphealth.library.countevent;

import android.content.Context;

import com.quanorix.commoncore.core.apphealth.library.AppHealthEventHandler;
import com.quanorix.commoncore.core.apphealth.library.EventType;
import com.quanorix.commoncore.core.apphealth.library.countevent.database.AppHealthCountRecordsDatabase;

import java.util.HashMap;

/**
 * Holds count handlers keyed by event id and gives each one the DAO from the shared records
 * database.
 */
public class AppHealthCountEventRepository {

    /**
     * This field is static, so each new repository replaces the database for all instances.
     */
    public static AppHealthCountRecordsDatabase m_countRecordsDatabase;
    public HashMap<String, AppHealthCountEventHandler> m_countEventHashMap;

    /**
     * Creates a new instance of AppHealthCountEventRepository
     *
     * @param context
     */
    public AppHealthCountEventRepository(Context context) {
        m_countRecordsDatabase = AppHealthCountRecordsDatabase.getInstance(context);

        m_countEventHashMap = new HashMap<>();
    }

    /**
     * Injects dao instance to the AppHealthCountEventHandler and adds new AppHealthCountEventHandler to the internal hashmap
     *
     * @param event
     */
    public void addEvent(AppHealthCountEventHandler event) {
        event.setCountEventDao(m_countRecordsDatabase.getCountEventDao());
        // A handler with the same event id replaces the one added earlier.
        m_countEventHashMap.put(event.getEventId(), event);
    }

    /**
     * Returns requested instance of class extending AppHealthEventHandler
     *
     * @param eventType
     */
    public <T extends AppHealthEventHandler> T getEvent(EventType<T> eventType) {
        // Unchecked cast. Returns null when no handler is registered under the type's event id.
        return (T) m_countEventHashMap.get(eventType.getEventId());
    }

    /**
     * Refreshes all count events
     */
    public void refreshEvents() {
        for (AppHealthCountEventHandler event : m_countEventHashMap.values()) {
            event.refreshEvent();
        }
    }
}
