/*
 * Declares the Room queries on detection_exclusions: replace the stored set (a delete followed by
 * an insert), read every row, and find the rows that match one detection.
 */
package com.quanorix.antivirus.detectionexclusions;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface DetectionExclusionDao {
    /**
     * Removes every row whose id is absent from ids. If ids contains a null, NOT IN is never true,
     * so nothing is deleted.
     */
    @Query("DELETE FROM detection_exclusions WHERE id NOT IN (:ids)")
    void deleteAllExcept(List<String> ids);

    @Query("SELECT * FROM detection_exclusions")
    List<DetectionExclusion> getAll();

    /**
     * A row matches when each of its three columns is null or agrees with the argument. The
     * threatName column must end with the given name, and % or _ in that name act as wildcards.
     */
    @Query("SELECT * FROM detection_exclusions WHERE (path IS NULL OR path=:path) AND (threatName IS NULL OR threatName LIKE '%' || :threatName) AND (fileHash IS NULL OR fileHash=:fileHash)")
    List<DetectionExclusion> getDetectionExclusion(String path, String threatName, String fileHash);

    /**
     * Room's IGNORE strategy, seen as INSERT OR IGNORE in the implementation: an id that already
     * exists keeps its old row.
     */
    @Insert(onConflict = 5)
    void setExclusions(List<DetectionExclusion> list);
}
