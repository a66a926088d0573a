/*
 * Storage contract for StoredEvent records, looked up by a stat name and optionally a value, with
 * counting, removal and per-key timestamp updates.
 */
package app.health.store;

import java.util.List;

public interface EventStore {

    StoredEvent find(String stat);

    StoredEvent findByName(String stat, String value);

    int countBy(String stat, String value);

    int count(String stat);

    void remove(String key);

    void putWithTime(String key, String value, long time);

    void updateTime(String key, long time);

    List<StoredEvent> listByKey(String key);

    void delete(String stat, String value);

    void save(StoredEvent event);
}
