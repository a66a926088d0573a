/*
 * Room data access object for application audits. It holds the database and an insert adapter
 * built once per instance. The adapter's SQL writes eight columns of the application_audits table
 * with INSERT OR REPLACE, so a row that clashes on an existing key replaces the old row instead of
 * being rejected.
 */
package com.quanorix.db;

import audit.ApplicationAudit;
import audit.AuditDao;


import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.database2.d_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApplicationAuditDao implements AuditDao {
    public static final Companion Companion = new Companion(null);
    public final RoomDatabase database;
    public final EntityInsertAdapter insertionAdapter;

    public ApplicationAuditDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new ApplicationAuditInsertAdapter();
    }

    public static final class ApplicationAuditInsertAdapter extends EntityInsertAdapter {
        @Override
        public void a(d_2 dbStatement, Object obj) {
            // Casts the generic entity to ApplicationAudit; passing any other type throws
            // ClassCastException.
            bindStatement(dbStatement, (ApplicationAudit) obj);
        }

        @Override
        public String b() {
            return "INSERT OR REPLACE INTO `application_audits` (`packageName`,`appname`,`permission_map`,`permission_map_granted`,`permission_map_resolved`,`application_character_map`,`apk_hash`,`install_date`) VALUES (?,?,?,?,?,?,?,?)";
        }

        public void bindStatement(d_2 dbStatement, ApplicationAudit audit) {
            // Always fails with a NullPointerException
            throw null;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List getRequiredConverters() {
            // No type converters are listed for this DAO.
            return CollectionsKt.emptyList();
        }

        public Companion() {}
    }
}
