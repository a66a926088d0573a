package com.quanorix.antivirus.detectionexclusions;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's implementation of DetectionExclusionsDatabase, as its annotation processor generates it:
 * the two tables of the entities, the hits deleted with their exclusion.
 */
public final class DetectionExclusionsDatabase_Impl extends DetectionExclusionsDatabase {
    public volatile DetectionExclusionDao m_detectionExclusionDao;
    public volatile ExclusionHitsDao m_exclusionHitsDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `detection_exclusions` (`id` TEXT NOT NULL, `path` TEXT, `threatName` TEXT, `description` TEXT, `fileHash` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `exclusion_hits` (`id` TEXT NOT NULL, `severity` INTEGER NOT NULL, `firstTimeHit` INTEGER NOT NULL, `lastTimeHit` INTEGER NOT NULL, `hitCount` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `detection_exclusions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e1f3c0a6d2b4e8f9a7c1b3d5f7e9a2c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `detection_exclusions`");
                db.execSQL("DROP TABLE IF EXISTS `exclusion_hits`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> exclusions = new HashMap<>();
                exclusions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                for (String column : new String[]{"path", "threatName", "description", "fileHash"}) {
                    exclusions.put(column, new TableInfo.Column(column, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                TableInfo expected = new TableInfo("detection_exclusions", exclusions, new HashSet<>(), new HashSet<>());
                TableInfo existing = TableInfo.read(db, "detection_exclusions");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "detection_exclusions(DetectionExclusion).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                HashMap<String, TableInfo.Column> hits = new HashMap<>();
                hits.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                for (String column : new String[]{"severity", "firstTimeHit", "lastTimeHit", "hitCount"}) {
                    hits.put(column, new TableInfo.Column(column, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
                foreignKeys.add(new TableInfo.ForeignKey("detection_exclusions", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("id")));
                expected = new TableInfo("exclusion_hits", hits, foreignKeys, new HashSet<>());
                existing = TableInfo.read(db, "exclusion_hits");
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "exclusion_hits(ExclusionHit).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "5e1f3c0a6d2b4e8f9a7c1b3d5f7e9a2c", "5e1f3c0a6d2b4e8f9a7c1b3d5f7e9a2c");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(callback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "detection_exclusions", "exclusion_hits");
    }

    @Override
    public void clearAllTables() {
        performClear(true, "detection_exclusions", "exclusion_hits");
    }

    @Override
    public DetectionExclusionDao getDetectionExclusionDao() {
        if (m_detectionExclusionDao == null) {
            synchronized (this) {
                if (m_detectionExclusionDao == null) {
                    m_detectionExclusionDao = new DetectionExclusionDao_Impl(this);
                }
            }
        }
        return m_detectionExclusionDao;
    }

    @Override
    public ExclusionHitsDao getExclusionHitsDao() {
        if (m_exclusionHitsDao == null) {
            synchronized (this) {
                if (m_exclusionHitsDao == null) {
                    m_exclusionHitsDao = new ExclusionHitsDao_Impl(this);
                }
            }
        }
        return m_exclusionHitsDao;
    }
}
