package com.quanorix.antivirus.detectionexclusions;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Detection exclusions set by the administrator and the hits they got; one instance per process.
 */
@Database(entities = {DetectionExclusion.class, ExclusionHit.class}, version = 1, exportSchema = false)
public abstract class DetectionExclusionsDatabase extends RoomDatabase {
    public static DetectionExclusionsDatabase s_instance;

    public static synchronized DetectionExclusionsDatabase getInstance(Context context) {
        if (s_instance == null) {
            s_instance = Room.databaseBuilder(context.getApplicationContext(), DetectionExclusionsDatabase.class, "detection_exclusions.db").build();
        }
        return s_instance;
    }

    public abstract DetectionExclusionDao getDetectionExclusionDao();

    public abstract ExclusionHitsDao getExclusionHitsDao();
}
