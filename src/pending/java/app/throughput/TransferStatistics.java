package app.throughput;

import app.files2.Entry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-scan statistics: a {@link SpeedMeter} for progress estimation and item counts per entry type.
 */
public class TransferStatistics
{
    /**
     * Items added so far, written from multiple threads.
     */
    public final List items;
    /**
     * Counter for each entry type.
     */
    public final Map countsByType;

    /**
     * Number of items already returned by {@link #drainNewItems()}.
     */
    public int consumedCount;
    /**
     * Speed meter that records the size of every counted entry.
     */
    public final SpeedMeter speedMeter;

    public String tag;

    public TransferStatistics(SpeedMeter speedMeter)
    {
        // Writers may run on several threads. drainNewItems locks this same list, so its size and
        // copy stay consistent with concurrent addAll calls.
        this.items = Collections.synchronizedList(new ArrayList());
        this.countsByType = new HashMap();
        this.speedMeter = speedMeter;
        // Every type gets a counter up front and the map is never changed afterwards. Lookups
        // therefore never return null, and the plain HashMap is only read after construction.
        for (Entry.EntryType type : Entry.EntryType.values())
        {
            this.countsByType.put(type, new AtomicInteger(0));
        }
    }

    /**
     * Returns the count of APPLICATION entries.
     */
    public int getApplicationCount()
    {
        return ((AtomicInteger) this.countsByType.get(Entry.EntryType.APPLICATION)).get();
    }

    public String getTag()
    {
        return this.tag;
    }

    /**
     * Returns the {@link SpeedMeter} instance associated with this scan.
     */
    public SpeedMeter getSpeedMeter()
    {
        return this.speedMeter;
    }

    /**
     * Returns the count of FILE entries.
     */
    public int getFileCount()
    {
        return ((AtomicInteger) this.countsByType.get(Entry.EntryType.FILE)).get();
    }

    /**
     * Returns a copy of the items added since the previous call and marks them as consumed.
     */
    public List drainNewItems()
    {
        // Synchronizes on the same monitor that the synchronized list uses internally, so addAll
        // cannot interleave with the copy.
        synchronized (this.items)
        {
            int currentSize = this.items.size();
            // The subList is a view, so it is copied. Example: with consumedCount 3 and size 7,
            // items 3 to 6 are returned, and consumedCount becomes 7.
            ArrayList newItems = new ArrayList(this.items.subList(this.consumedCount, this.items.size()));
            this.consumedCount = currentSize;
            return newItems;
        }
    }

    /**
     * Returns the total count across all types.
     */
    public int getTotalCount()
    {
        // Reads each counter without a lock, so during concurrent adds the sum can mix values from
        // before and after a batch.
        int total = 0;
        for (AtomicInteger count : (Collection<AtomicInteger>) this.countsByType.values())
        {
            total += count.get();
        }
        return total;
    }

    /**
     * Counts a batch of entries by type, records their sizes in the speed meter and appends the given items.
     *
     * @param typedItems entries counted by their type
     * @param items      items appended to the list returned by {@link #drainNewItems()}
     */
    public void addItems(List typedItems, List items)
    {
        // Only typedItems are counted and measured. The separate items list is what drainNewItems
        // returns.
        for (Entry entry : (List<Entry>) typedItems)
        {
            this.speedMeter.recordTransfer(entry);
            ((AtomicInteger) this.countsByType.get(entry.getType())).incrementAndGet();
        }
        this.items.addAll(items);
    }

    public void setTag(String label)
    {
        this.tag = label;
    }
}
