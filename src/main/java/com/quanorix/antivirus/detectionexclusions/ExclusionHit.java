/*
 * A Room entity that records how often the exclusion with the same id has been applied: a
 * severity, the first and last hit times, and a running count. The foreign key ties each row to a
 * detection_exclusions row. Equality and hashing use only the id.
 */
package com.quanorix.antivirus.detectionexclusions;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

/**
 * The id column is both this row's primary key and a reference to detection_exclusions.id. Room's
 * onDelete value 5 is CASCADE, so deleting an exclusion, for example through deleteAllExcept, also
 * deletes its hit row.
 */
@Entity(foreignKeys = {@ForeignKey(childColumns = "id", entity = DetectionExclusion.class, onDelete = 5, parentColumns = "id")}, tableName = "exclusion_hits")
public class ExclusionHit {
    @ColumnInfo(name = "firstTimeHit")
    public long firstTimeHit;
    // A new object starts at 1, so the hit that creates it is already counted. Rows read from the
    // database overwrite this value with the stored count.
    public int hitCount = 1;
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    public String id;
    @ColumnInfo(name = "lastTimeHit")
    public long lastTimeHit;
    @ColumnInfo(name = "severity")
    public int severity;

    // Changes only this object. The new count is stored only after it is passed to
    // ExclusionHitsDao.insert.
    public void addToHitCount(int count) {
        this.hitCount += count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two hits with the same id are equal even when their counts or times differ, which
        // matches how sets and maps key them by hashCode.
        return !(obj instanceof ExclusionHit) ? false : this.id.equals(((ExclusionHit) obj).id);
    }

    public long getFirstTimeHit() {
        return this.firstTimeHit;
    }

    public int getHitCount() {
        return this.hitCount;
    }

    public String getId() {
        return this.id;
    }

    public long getLastTimeHit() {
        return this.lastTimeHit;
    }

    public int getSeverity() {
        return this.severity;
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    public void setFirstTimeHit(long firstTimeHit) {
        this.firstTimeHit = firstTimeHit;
    }

    public void setHitCount(int hitCount) {
        this.hitCount = hitCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastTimeHit(long lastTimeHit) {
        this.lastTimeHit = lastTimeHit;
    }

    public void setSeverity(int severity) {
        this.severity = severity;
    }
}
