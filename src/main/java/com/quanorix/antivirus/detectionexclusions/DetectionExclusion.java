/*
 * A Room entity for one row of the detection_exclusions table, keyed by the text id. The path,
 * threatName and fileHash columns are the criteria that DetectionExclusionDao's lookup query
 * matches against. Any of them may be null, and a null one matches every value.
 */
package com.quanorix.antivirus.detectionexclusions;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "detection_exclusions")
public class DetectionExclusion {
    @PrimaryKey
    @ColumnInfo(name = "id")
    @NonNull
    public String id;

    /**
     * A null path matches any path in the lookup query. A non-null path must equal the queried
     * path exactly.
     */
    @ColumnInfo(name = "path")
    public String path;

    @ColumnInfo(name = "threatName")
    public String threatName;

    @ColumnInfo(name = "description")
    public String description;

    /**
     * A null fileHash matches any hash. Otherwise the stored hash must equal the queried hash
     * exactly.
     */
    @ColumnInfo(name = "fileHash")
    public String fileHash;

    public String getDescription() {
        return description;
    }

    public String getFileHash() {
        return fileHash;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getThreatName() {
        return threatName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThreatName(String threatName) {
        this.threatName = threatName;
    }
}
