/*
 * Schema step from version 9 to 10 that creates a Preference table keyed by text with a nullable
 * long value, then runs two legacy-data helpers, which need the stored Android context.
 */
package work.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import migration.Migration;

import org.jetbrains.annotations.NotNull;

import sqlite.Database;

import workutils.IdGenerator;
import workutils.PreferenceUtils;

public final class PreferenceMigration extends Migration {
	public final Context context;

	public PreferenceMigration( @NonNull Context context ) {
		super( 9, 10 );
		this.context = context;
	}

	@Override
	public void migrate( @NotNull Database database ) {
		// IF NOT EXISTS lets this step succeed when the table is already present, and the table is
		// created before either helper runs.
		database.execSQL( "CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))" );
		PreferenceUtils.migrateLegacyPreferences( context, database );
		IdGenerator.migrateLegacyIdGenerator( context, database );
	}
}
