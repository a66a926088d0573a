/*
 * Schema step from version 12 to 13 that replaces nulls in workspec: required_network_type becomes
 * 0, and content_uri_triggers becomes an empty blob.
 */
package work.internal;

import androidx.annotation.NonNull;

import migration.Migration;

import sqlite.Database;

public final class Migration12To13 extends Migration {

	public static final Migration12To13 INSTANCE = new Migration12To13();

	public Migration12To13() {
		super( 12, 13 );
	}

	@Override
	public void migrate( @NonNull Database database ) {
		database.execSQL(
				"UPDATE workspec SET required_network_type = 0 WHERE required_network_type IS NULL " );
		// x'' is an SQLite blob literal of zero bytes.
		database.execSQL(
				"UPDATE workspec SET content_uri_triggers = x'' WHERE content_uri_triggers is NULL" );
	}
}
