/*
 * Gathers the configuration task and six diagnostic sources into one new HashSet on every call,
 * which keeps no insertion order.
 */
package app.di.sets;

import java.util.HashSet;
import java.util.Set;

import app.browser.inject.ConfigurationDiagnosticsTask;
import app.browser.inject.CrashMemoryDumpsSource;
import app.browser.inject.DatabasesSource;
import app.browser.inject.DebugLogsSource;
import app.browser.inject.DebugMonitorsSource;
import app.browser.inject.NativeLogsSource;
import app.browser.inject.SettingsSource;

public class SetModule {
	public Set buildSet(ConfigurationDiagnosticsTask configTask, SettingsSource settingsSource, DatabasesSource databasesSource, CrashMemoryDumpsSource crashDumpsSource, DebugLogsSource debugLogsSource, NativeLogsSource nativeLogsSource, DebugMonitorsSource debugMonitorsSource) {
		// Equal arguments collapse into one element, so the set can hold fewer than seven; a null
		// argument is stored as a null element.
		Set set = new HashSet<>();
		set.add(configTask);
		set.add(settingsSource);
		set.add(databasesSource);
		set.add(crashDumpsSource);
		set.add(debugLogsSource);
		set.add(nativeLogsSource);
		set.add(debugMonitorsSource);
		return set;
	}
}
