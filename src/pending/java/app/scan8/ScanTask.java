/*
 * Records one scan run for the activity log and for persistence: its type, timestamps, priority,
 * enabled flag, flags and scan items. Constructors create an empty task of a given type or a
 * single-item on-access task, and Builder sets the remaining fields one by one. Each field is
 * serialized under a fixed numeric id, and items are written only when there are any.
 */
package app.scan8;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.files2.Entry;
import app.scan7.ScanResult2;

import binary.io.Persistable;
import binary.io.Reader2;
import binary.io.Writer2;

import log.ActivityLogEntry;

import com.quanorix.logger.loggerv2.Logger;

public class ScanTask implements ActivityLogEntry, Persistable {

    /**
     * Stored by constant name, so renaming a constant stops older stored tasks from reading back,
     * while reordering the constants does not affect them.
     */
    public enum ScanType {
        UNDEFINED,
        ON_ACCESS,
        ON_DEMAND,
        ON_CHARGING,
        SCHEDULED,
        FAILED_ANOTHER_SCAN_IN_PROGRESS,
        REMOTE_SCAN,
        FIRST_SCAN,
        USB_SCAN,
        TV_BOOT_UP_SCAN,
        EXTERNAL_MEDIA_SCAN,
        ON_IDLE;

        public static ScanType[] all() {
            return new ScanType[] {
                    UNDEFINED,
                    ON_ACCESS,
                    ON_DEMAND,
                    ON_CHARGING,
                    SCHEDULED,
                    FAILED_ANOTHER_SCAN_IN_PROGRESS,
                    REMOTE_SCAN,
                    FIRST_SCAN,
                    USB_SCAN,
                    TV_BOOT_UP_SCAN,
                    EXTERNAL_MEDIA_SCAN,
                    ON_IDLE
            };
        }
    }


    public boolean enabled;
    public long creationTime;
    public long updateTime;
    public int priority;
    /**
     * Defaults to UNDEFINED, which Builder.validate warns about.
     */
    public ScanType scanType = ScanType.UNDEFINED;
    public int resultCode;
    public String message;
    public int flags;

    /**
     * Starts as the immutable Collections.emptyList(), which throws UnsupportedOperationException
     * on add. Code that adds items must first replace it with a ScanItemList, as the constructors
     * and addItem do.
     */
    public List items = Collections.emptyList();

    public ScanTask(ScanType scanType) {
        this.scanType = scanType;
        // Milliseconds since the epoch at construction time.
        this.creationTime = new Date().getTime();
    }

    public ScanTask(ScanResult2 scanResult) {
        this.creationTime = new Date().getTime();
        this.priority = 1;
        this.scanType = ScanType.ON_ACCESS;
        this.items = new ScanItemList();
        this.items.add(new ScanItem(scanResult));
    }

    public ScanTask(Entry entry) {
        this.creationTime = new Date().getTime();
        this.priority = 1;
        this.scanType = ScanType.ON_ACCESS;
        this.items = new ScanItemList();
        this.items.add(new ScanItem(entry));
    }

    /**
     * Leaves creationTime at 0 and scanType at UNDEFINED; Builder and readFrom fill in the fields
     * afterwards.
     */
    public ScanTask() {}

    @Override
    public void writeTo(Writer2 w) {
        // The ids are keys, not positions, so the write order is free, but each id must match the
        // one read in readFrom.
        w.writeString(5, scanType.name());
        w.writeInt(6, flags);
        w.writeLong(0, creationTime);
        w.writeLong(1, updateTime);
        w.writeInt(2, priority);
        w.writeBoolean(3, enabled);
        if (!items.isEmpty()) {
            // The cast relies on items being a ScanItemList whenever it is non-empty, which the
            // constructors and addItem maintain.
            w.writeObject(4, (ScanItemList)items);
        }
    }

    @Override
    public void readFrom(Reader2 r) {
        // Enum.valueOf throws IllegalArgumentException for a name that is not a ScanType constant.
        scanType = Enum.valueOf(ScanTask.ScanType.class, r.readString(5));
        flags = r.readInt(6);
        creationTime = r.readLong(0);
        updateTime = r.readLong(1);
        priority = r.readInt(2);
        enabled = r.readBoolean(3);
        // When id 4 is absent the current list stays; for a task made with the no-arg constructor
        // that is the empty list.
        if (r.hasId(4)) {
            items = r.readObject(4, ScanItemList.class);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getPriority() { return priority; }

    public ScanType getScanType() { return scanType; }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public int getFlags() {
        return flags;
    }

    public List getItems() { return items; }

    /**
     * Casts every item to ScanItem; an empty list gives 0.
     */
    public int countDetected() {
        int ret = 0;
        for (Object item : items) {
            if (((ScanItem)item).isDetected2()) {
                ret++;
            }
        }
        return ret;
    }


    /**
     * Works on one ScanTask created with the no-arg constructor, and build returns that same
     * instance, so setters called after build still change it.
     */
    public static class Builder {
        public final ScanTask task = new ScanTask();

        public Builder setEnabled(boolean enabled) {
            task.enabled = enabled;
            return this;
        }

        public Builder setCreationTime(long creationTime) {
            task.creationTime = creationTime;
            return this;
        }

        public Builder setUpdateTime(long updateTime) {
            task.updateTime = updateTime;
            return this;
        }

        public Builder setPriority(int priority) {
            task.priority = priority;
            return this;
        }

        public Builder setScanType(ScanType scanType) {
            task.scanType = scanType;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            task.resultCode = resultCode;
            return this;
        }

        public Builder setMessage(String message) {
            task.message = message;
            return this;
        }

        public Builder setFlags(int flags) {
            task.flags = flags;
            return this;
        }

        public Builder addItem(ScanItem item) {
            // Replaces the list only while it is empty, since the initial empty list cannot be
            // added to; later calls add to the same ScanItemList.
            if(task.items.isEmpty()) task.items = new ScanItemList();
            task.items.add(item);
            return this;
        }

        public Builder addItems(List files) {
            for (Object file : files) {
                // Each element of files must be a ScanResult2, or the cast throws
                // ClassCastException.
                addItem(new ScanItem((ScanResult2) file));
            }
            return this;
        }

        public int getResultCode() {
            return task.resultCode;
        }

        public ScanTask build() {
            validate();
            return task;
        }

        public final void validate() {
            // Only logs a warning for a missing or UNDEFINED type; build still returns the task.
            if (task.getScanType() == null || task.getScanType() == ScanType.UNDEFINED) {
                Logger.asWarn().set(getClass()).log("c1a5aed6dc50dfe8d405cf94032dab002c34d929037cf29bb923b0c7723cce8c");
            }
        }
    }

}
