/*
 * After an automatic schema migration, rewrites each WorkSpec row whose last_enqueue_time is 0 to
 * -1 and leaves other values as they are.
 */
package work.internal;

import migration.AutoMigrationCallback;

import org.jetbrains.annotations.NotNull;

import sqlite.Database;

public final class LastEnqueueTimeMigration implements AutoMigrationCallback  {
	@Override
	public void onPostMigrate( @NotNull Database database ) {
		database.execSQL( "UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0" );
	}
}
