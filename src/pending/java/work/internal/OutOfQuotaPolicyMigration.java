/*
 * Schema step from version 11 to 12 that adds the out_of_quota_policy column to workspec.
 */
package work.internal;

import androidx.annotation.NonNull;

import migration.Migration;

import sqlite.Database;

public final class OutOfQuotaPolicyMigration extends Migration {
	public static final OutOfQuotaPolicyMigration INSTANCE = new OutOfQuotaPolicyMigration();

	public OutOfQuotaPolicyMigration() {
		super( 11, 12 );
	}

	@Override
	public void migrate( @NonNull Database database ) {
		// SQLite allows adding a NOT NULL column only with a non-null default, and the DEFAULT 0
		// also gives every existing row a value.
		database.execSQL(
				"ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0" );
	}
}
