package app.tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Buffer for storing temporaly values packed in {@link Entry}. The buffer provides
 * shapshot of currenlty assigned (unexpired) values.
 */
public class TimedBuffer {

    public final List<Entry> entries;
    public final long maxAgeMillis;

    public TimedBuffer(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
        entries = new LinkedList<Entry>();
    }

    /**
     * Expiry is checked only when the buffer grows past 50 entries, so smaller buffers keep
     * expired entries until snapshot.
     */
    public synchronized void add(Object object) {
        Entry entry = new Entry(System.currentTimeMillis(), object);
        entries.add(entry);
        if (entries.size() > 50) {
             evictExpired();
        }
    }

    /**
     * Returns a new list of values, so callers may keep it while more entries are added.
     */
    public synchronized List snapshot() {
        evictExpired();
        List msgs = new ArrayList();
        for (Entry entry : entries) {
            msgs.add(entry.getValue());
        }
        return msgs;
    }

    /**
     * Entries are appended in timestamp order, so eviction stops at the first entry that is not
     * older than maxAgeMillis.
     */
    public final void evictExpired() {
        long now = System.currentTimeMillis();
        long oldest = now - maxAgeMillis;

        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            if (it.next().getTimestamp() < oldest) {
                it.remove();
            }
            else {
                break;
            }
        }

    }

    public static class Entry {

        public final long timestamp;
        public final Object value;

        public Entry(long time, Object value) {
            this.timestamp = time;
            this.value = value;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Object getValue() {
            return value;
        }
    }
}
