/*
 * Room entity mapped to the application_audits table; the class declares no fields.
 */
package com.quanorix.db;

import androidx.room.Entity;

@Entity(
        tableName = "application_audits"
)
public class ApplicationAuditEntity {
}
