/*
 * Mutable item with a key, size, count, and start and end times. Identity rests on the key alone:
 * equals and hashCode use only key, so two items with the same key but different counts or times
 * are equal, and key must be set before the item is compared or placed in a hashed collection.
 * count starts at 1 and increaseCount adds the given amount to it.
 */
package storage;

public class StorageItem {

    public long endTime;
    public String key;
    public int size;

    public long startTime;

    public int count = 1;

    public void increaseCount(int amount) {
        this.count += amount;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getCount() {
        return this.count;
    }

    public String getKey() {
        return this.key;
    }

    public long getEndTime() {
        return this.endTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StorageItem) {
            return this.key.equals(((StorageItem) obj).key);
        }
        return false;
    }

    public int getSize() {
        return this.size;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
