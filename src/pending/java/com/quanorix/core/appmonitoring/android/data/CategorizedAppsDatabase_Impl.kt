/*
 * Implements CategorizedAppsDatabase for Room. categorizedAppDao hands out a single lazily built
 * CategorizedAppDaoImpl bound to this database. m supplies an object whose methods create, drop
 * and check the categorized_application table. Its j compares the table Room expects, three
 * non-null columns keyed by packageName, against what TableInfo.read finds on the connection, and
 * on any difference it reports both descriptions. l registers the table with an
 * InvalidationTracker and x lists the DAO's required converters. The remaining two overrides
 * return no auto-migration specs and no migrations.
 */
package com.quanorix.core.appmonitoring.android.data

import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import categorizedapps.CategorizedAppDao
import categorizedapps.CategorizedAppDaoImpl
import f9.f0_2
import kotlin.reflect.KClass

internal class CategorizedAppsDatabase_Impl : CategorizedAppsDatabase() {
    /**
     * The DAO is built on first access and then reused, so every categorizedAppDao call returns
     * the same instance. Kotlin's default lazy is synchronized, so concurrent first calls still
     * create only one.
     */
    private val _categorizedAppDao: Lazy<CategorizedAppDao> = lazy {
        CategorizedAppDaoImpl(this)
    }

    public override fun categorizedAppDao(): CategorizedAppDao {
        return _categorizedAppDao.value
    }

    public override fun m(): f0_2 {
        // The version argument 1 matches the @Database version. The first string is the same
        // identity hash that a writes into room_master_table.
        val _openDelegate = object : f0_2(1, "eb8ff64b8d3b18d0886f3eae84a06d7e",
                "a3069b11d3fe690616641cc9170a0c2f") {
            // Creates the entity table, then the master table, then stores the identity hash in
            // row 42. IF NOT EXISTS and INSERT OR REPLACE let this run again without errors or
            // duplicate rows.
            public override fun a(connection: androidx.sqlite.SQLiteConnection) {
                p9.a_2.a(connection, "CREATE TABLE IF NOT EXISTS `categorized_application` (`packageName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`packageName`))")
                p9.a_2.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                p9.a_2.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb8ff64b8d3b18d0886f3eae84a06d7e')")
            }

            // Drops only the entity table and leaves room_master_table in place.
            public override fun b(connection: androidx.sqlite.SQLiteConnection) {
                p9.a_2.a(connection, "DROP TABLE IF EXISTS `categorized_application`")
            }

            public override fun f(connection: androidx.sqlite.SQLiteConnection) {
            }

            public override fun g(connection: androidx.sqlite.SQLiteConnection) {
                this@CategorizedAppsDatabase_Impl.J(connection)
            }

            public override fun h(connection: androidx.sqlite.SQLiteConnection) {
            }

            public override fun i(connection: androidx.sqlite.SQLiteConnection) {
                androidx.room.util.DBUtil.a(connection)
            }

            // Builds the expected schema and compares it with the live one. A mismatch returns
            // false with an Expected/Found message, and a match returns true with no message.
            public override fun j(connection: androidx.sqlite.SQLiteConnection): f0_2.a_2 {
                val _columnsCategorizedApplication: MutableMap<String, TableInfo.Column> =
                    LinkedHashMap()
                // Each Column takes name, SQL type, notNull, primary-key position and default.
                // packageName is key column 1, and the two INTEGER columns have position 0, so
                // they are not part of the key. None of the three has a default.
                _columnsCategorizedApplication.put("packageName", TableInfo.Column("packageName", "TEXT",
                    true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCategorizedApplication.put("categoryId", TableInfo.Column("categoryId", "INTEGER",
                    true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCategorizedApplication.put("lastUpdated", TableInfo.Column("lastUpdated",
                    "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // These sets stay empty because the expected schema declares no foreign keys and
                // no indices.
                val _foreignKeysCategorizedApplication: MutableSet<TableInfo.ForeignKey> =
                    mutableSetOf()
                val _indicesCategorizedApplication: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoCategorizedApplication: TableInfo =
                    TableInfo("categorized_application", _columnsCategorizedApplication,
                    _foreignKeysCategorizedApplication, _indicesCategorizedApplication)
                // TableInfo.read loads the table's actual columns, foreign keys and indices from
                // this connection.
                val _existingCategorizedApplication: TableInfo =
                    TableInfo.read(connection, "categorized_application")
                if (!_infoCategorizedApplication.equals(_existingCategorizedApplication)) {
                    return f0_2.a_2(false,
                        """
                        |categorized_application(com.quanorix.core.appmonitoring.android.entity.CategorizedAppEntity).
                        | Expected:
                        |${_infoCategorizedApplication}
                        | Found:
                        |${_existingCategorizedApplication}
                        """.trimMargin())
                }
                return f0_2.a_2(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Only categorized_application is tracked, and the empty maps register no shadow tables and no
     * views for it.
     */
    public override fun l(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            "categorized_application")
    }

    /**
     * Keyed by DAO class, each value is the list that CategorizedAppDaoImpl.getRequiredConverters
     * returns.
     */
    public override fun x(): Map<KClass<*>, List<KClass<*>>> {
        val ___converters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        ___converters.put(CategorizedAppDao::class, CategorizedAppDaoImpl.getRequiredConverters())
        return ___converters
    }

    /**
     * The set is empty, so no auto-migration specs are declared for schema version 1.
     */
    public override fun v(): Set<KClass<out AutoMigrationSpec>> {
        val __autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return __autoMigrationSpecsSet
    }

    /**
     * The spec map is ignored and an empty list is returned, so no migrations are available from
     * other versions.
     */
    public override fun j(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> {
        val __autoMigrations: MutableList<Migration> = mutableListOf()
        return __autoMigrations
    }
}
