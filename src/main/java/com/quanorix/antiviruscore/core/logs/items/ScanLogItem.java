/*
 * Records one scan as a persistent log entry: when it started, how long it ran, how many items it
 * covered, whether it was canceled, its level, id and kind, and the targets it reported. Entries
 * are filled by the Builder from a ScanReport or by the single-target constructors for on-access
 * detections. They are then saved and restored through write and read, which store each field
 * under a numeric id. The target list starts as the shared immutable empty list and is swapped for
 * a ScanTargetsSerializableList on the first addFoundThreat; write relies on that identity to
 * decide whether to store the list.
 */
package com.quanorix.antiviruscore.core.logs.items;

import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.ScanReport;
import com.quanorix.antiviruscore.core.tasks.operations.ScanTarget;
import com.quanorix.commoncore.common.serialization.IReader;
import com.quanorix.commoncore.common.serialization.ISerializable;
import com.quanorix.commoncore.common.serialization.IWriter;
import com.quanorix.commoncore.core.logs.ILogItem;
import com.quanorix.logger.Logger;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ScanLogItem implements ILogItem, ISerializable {

    /**
     * Record id handed in through setRecordId; write does not store it and read does not restore
     * it.
     */
    public int m_id;
    public long m_date;
    public long m_duration;
    public int m_scannedItemsCount;
    public boolean m_canceled;
    public int m_scanLevel;
    public String m_scanId;

    public enum LogType {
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
        EXTERNAL_MEDIA_SCAN;

    }

    public LogType m_logType = LogType.UNDEFINED;
    /**
     * Shared immutable empty list until the first target is added; adding to it directly would
     * throw UnsupportedOperationException, so go through addFoundThreat.
     */
    public List<ScanTargetLogItem> m_scanedTargets = Collections.emptyList();

    public ScanLogItem() {
    }

    /**
     * Fills one ScanLogItem in place; every setter returns this for chaining, and build hands back
     * that same instance, so using a Builder after build changes the item already returned.
     */
    public static class Builder {

        public ScanLogItem m_instance = new ScanLogItem();

        public Builder fromReport(ScanReport report) {
            m_instance.m_date = report.getScanStarted().getTime();
            m_instance.m_duration = report.getDuration();
            m_instance.m_scannedItemsCount = report.getItemsScanned();
            m_instance.m_canceled = report.getCanceled();
            m_instance.m_scanId = report.getScanId(); // scan ID
            m_instance.m_scanLevel = report.getScanLevel(); // scan level

            // Scan types without a case here log an error and leave m_logType unchanged, UNDEFINED
            // for a fresh builder, which checkValid then reports again.
            switch (report.getScanType()) {
                case ON_DEMAND:
                    m_instance.m_logType = LogType.ON_DEMAND;
                    break;
                case SCHEDULED:
                    m_instance.m_logType = LogType.SCHEDULED;
                    break;
                case SCAN_WHILE_CHARGING:
                    m_instance.m_logType = LogType.ON_CHARGING;
                    break;
                case REMOTE_SCAN:
                    m_instance.m_logType = LogType.REMOTE_SCAN;
                    break;
                case FIRST_SCAN:
                    m_instance.m_logType = LogType.FIRST_SCAN;
                    break;
                case USB_SCAN:
                    m_instance.m_logType = LogType.USB_SCAN;
                    break;
                case TV_BOOT_UP_SCAN:
                    m_instance.m_logType = LogType.TV_BOOT_UP_SCAN;
                    break;
                case EXTERNAL_MEDIA_SCAN:
                    m_instance.m_logType = LogType.EXTERNAL_MEDIA_SCAN;
                    break;
                default:
                    Logger.error(ScanLogItem.class, "ScanLogItem() unknown scan log type! - ", report.getScanType());
                    break;
            }
            // Each reported threat becomes one target entry, so calling fromReport twice on one
            // builder appends the threats twice while the scalar fields are just overwritten.
            for (FoundThreat infiltration : report.getReportedThreats()) {
                m_instance.addFoundThreat(new ScanTargetLogItem(infiltration));
            }
            return this;
        }

        public Builder setDate(long date) {
            m_instance.m_date = date;
            return this;
        }

        public Builder setItemsCount(int itemsCount) {
            m_instance.m_scannedItemsCount = itemsCount;
            return this;
        }

        public Builder setDuration(long duration) {
            m_instance.m_duration = duration;
            return this;
        }

        public Builder setCanceled(boolean canceled) {
            m_instance.m_canceled = canceled;
            return this;
        }

        public Builder setScanLevel(int scanLevel) {
            m_instance.m_scanLevel = scanLevel;
            return this;
        }

        public Builder setLogType(LogType logType) {
            m_instance.m_logType = logType;
            return this;
        }

        public ScanLogItem build() {
            checkValid();
            return m_instance;
        }

        /**
         * Only logs an error when the type is null or UNDEFINED; it does not throw, so build still
         * returns the incomplete item.
         */
        public final void checkValid() {
            if (m_instance.m_logType == null || m_instance.m_logType == LogType.UNDEFINED) {
                Logger.error(Builder.class, "checkValid() - log type not set");
            }
        }

        public Builder setRecordId(int id) {
            m_instance.setRecordId(id);
            return this;
        }
    }

    /**
     * On-access entry for a single detection: timestamped now and counted as one scanned item,
     * with duration, level and scan id left at their defaults.
     */
    public ScanLogItem(FoundThreat threat) {
        this.m_date = new Date().getTime();
        this.m_scannedItemsCount = 1;
        this.m_logType = LogType.ON_ACCESS;
        addFoundThreat(new ScanTargetLogItem(threat));
    }

    public ScanLogItem(LogType type) {
        this.m_date = new Date().getTime();
        this.m_logType = type;
    }

    public ScanLogItem(ScanTarget target) {
        this.m_date = new Date().getTime();
        this.m_scannedItemsCount = 1;
        this.m_logType = LogType.ON_ACCESS;
        addFoundThreat(new ScanTargetLogItem(target));
    }

    public void addFoundThreat(ScanTargetLogItem threatTemp) {
        // Identity test against the shared empty list, which Collections.emptyList() returns, so a
        // mutable serializable list is swapped in exactly once.
        if (m_scanedTargets == Collections.EMPTY_LIST) {
            m_scanedTargets = new ScanTargetsSerializableList();
        }
        m_scanedTargets.add(threatTemp);
    }

    public boolean getCanceled() {
        return m_canceled;
    }

    public long getDate() {
        return m_date;
    }

    public long getDuration() {
        return m_duration;
    }

    public int getItemsCount() {
        return m_scannedItemsCount;
    }

    public LogType getLogType() {
        return m_logType;
    }

    @Override
    public int getRecordId() {
        return m_id;
    }

    public String getScanId() {
        return m_scanId;
    }

    public int getScanLevel() {
        return m_scanLevel;
    }

    public List<ScanTargetLogItem> getScanedTargets() {
        return m_scanedTargets;
    }

    /**
     * Counts only targets whose reference is an infiltration; for three targets of which one is,
     * the result is 1, while getScanedTargets().size() would be 3.
     */
    public int getThreatsCount() {
        int count = 0;
        for (ScanTargetLogItem target : m_scanedTargets) {
            if (target.isInfiltration()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void read(IReader reader) {
        // The type is stored by enum name, so renaming or removing a LogType constant makes
        // valueOf throw IllegalArgumentException for older records, while reordering constants is
        // harmless.
        m_logType = LogType.valueOf(reader.readString(0x5));
        m_scanLevel = reader.readInt(0x6);

        m_date = reader.readLong(0x00);
        m_duration = reader.readLong(0x01);
        m_scannedItemsCount = reader.readInt(0x02);
        m_canceled = reader.readBoolean(0x03);
        // Id 0x04 is absent when the item was written with no targets; the list then keeps its
        // current value.
        if (reader.containsId(0x04)) {
            m_scanedTargets = reader.readObject(0x04, ScanTargetsSerializableList.class);
        }
    }

    @Override
    public void setRecordId(int id) {
        m_id = id;
    }

    @Override
    public void write(IWriter writer) {
        writer.writeString(0x5, m_logType.name());
        writer.writeInt(0x6, m_scanLevel);

        writer.writeLong(0x00, m_date);
        writer.writeLong(0x01, m_duration);
        writer.writeInt(0x02, m_scannedItemsCount);
        writer.writeBoolean(0x03, m_canceled);
        // The cast holds for lists created by addFoundThreat or read; the list is skipped while
        // still the shared empty one, matching the containsId check in read.
        if (m_scanedTargets != Collections.EMPTY_LIST) {
            writer.writeObject(0x04, (ScanTargetsSerializableList) m_scanedTargets);
        }
    }
}
