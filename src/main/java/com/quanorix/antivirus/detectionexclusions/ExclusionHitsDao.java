/*
 * Declares the Room queries on exclusion_hits: look up one row by id, list all rows, and insert or
 * replace a row.
 */
package com.quanorix.antivirus.detectionexclusions;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface ExclusionHitsDao {
    @Query("SELECT * FROM exclusion_hits WHERE id=:id LIMIT 1")
    ExclusionHit get(String id);

    @Query("SELECT * FROM exclusion_hits")
    List<ExclusionHit> getAll();

    /**
     * Room's REPLACE strategy: inserting an existing id overwrites that whole row.
     */
    @Insert(onConflict = 1)
    void insert(ExclusionHit exclusionHit);
}
